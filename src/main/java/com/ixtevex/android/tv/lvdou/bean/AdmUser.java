/*
 * Gson model of the backend's user answer, parsed whole by objectFromData. On success the user's
 * name, token, vip flag, vip end time and money sit under data.userinfo. Each of these is left
 * null or zero when the text lacks it.
 */
package com.ixtevex.android.tv.lvdou.bean;

import com.google.gson.Gson;

/**
 * The backend's answer about a user: code 1 with data.userinfo, or another code with msg.
 */
public final class AdmUser {
    private int code;
    private String msg;
    private DataBean data;

    // Null for text that is not such an answer.
    public static AdmUser objectFromData(String str) {
        try {
            // Malformed text makes Gson throw a RuntimeException, which is returned as null; null
            // or empty input gives null too.
            return new Gson().fromJson(str, AdmUser.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static final class DataBean {
        private UserinfoBean userinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public static final class UserinfoBean {
            private String username;
            private String token;
            private int vip;
            /**
             * A long, so values past the int range parse without overflow.
             */
            private long vipendtime;
            private String money;

            public String getUsername() {
                return username;
            }

            public String getToken() {
                return token;
            }

            public int getVip() {
                return vip;
            }

            public long getVipendtime() {
                return vipendtime;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
