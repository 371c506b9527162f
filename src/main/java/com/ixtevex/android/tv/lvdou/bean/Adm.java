/*
 * Gson model of the backend's app config answer. objectFromData parses the whole text in one pass
 * into a code and a data object. The data object's notice list, home items, site settings and
 * custom JSON are then read through plain getters. Nothing is checked beyond the JSON shape, so
 * fields that the text lacks stay null or zero.
 */
package com.ixtevex.android.tv.lvdou.bean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The backend's app config: notices, the home page's configured items and the site settings.
 */
public final class Adm {
    private int code;
    private DataBean data;

    // Null for text that is not such an answer.
    public static Adm objectFromData(String str) {
        // Malformed text makes Gson throw a RuntimeException, which is returned here as null
        // instead of crashing; null or empty input also gives null.
        try {
            return new Gson().fromJson(str, Adm.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static final class DataBean {
        /**
         * Gson fills these fields by matching their names to the JSON keys, so renaming one breaks
         * parsing of that key.
         */
        private List<NoticeListBean> notice_list;
        private List<HomeConfigBean> home_config;
        private SiteConfigBean site_config;
        // The app's custom texts and addresses ("about", "notice", ...); empty when the answer has none.
        private JsonObject custom_config = new JsonObject();

        public List<NoticeListBean> getNoticeList() {
            return notice_list;
        }

        public List<HomeConfigBean> getHomeConfig() {
            return home_config;
        }

        public SiteConfigBean getSiteConfig() {
            return site_config;
        }

        public JsonObject getCustomConfig() {
            return custom_config;
        }

        public static final class NoticeListBean {
            private int id;
            private String content;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * One configured home item, with the title, parameter and cover image that Gson reads from
         * its JSON object.
         */
        public static final class HomeConfigBean {
            private String title;
            private String parameter;
            private String coverimage;

            public String getTitle() {
                return title;
            }

            public String getParameter() {
                return parameter;
            }

            public String getCoverimage() {
                return coverimage;
            }
        }

        public static final class SiteConfigBean {
            private String service_qq;

            public String getService_qq() {
                return service_qq;
            }
        }
    }
}
