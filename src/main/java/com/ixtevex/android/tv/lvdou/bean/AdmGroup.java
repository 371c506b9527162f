package com.ixtevex.android.tv.lvdou.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * The backend's VIP packages on sale: id and price of each.
 */
public final class AdmGroup {
    private int code;
    private List<DataBean> data;

    // Null for text that is not such an answer.
    public static AdmGroup objectFromData(String str) {
        // Malformed JSON throws a RuntimeException subclass, which is turned into null.
        try {
            return new Gson().fromJson(str, AdmGroup.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static final class DataBean {
        private int id;
        private String name;
        /**
         * The price is kept as text; Gson also fills a String from a JSON number.
         */
        private String price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
