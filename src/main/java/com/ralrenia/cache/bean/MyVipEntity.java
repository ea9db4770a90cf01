package com.ralrenia.cache.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** VIP page data: the benefits and the price items. */
public class MyVipEntity implements Serializable {
    private List<MyVipPurviewListEntity> purview_list;
    private List<MyVipItemEntity> vip_list;

    public List<MyVipPurviewListEntity> getPurview_list() {
        if (purview_list == null) {
            purview_list = new ArrayList<>();
        }
        return purview_list;
    }

    public List<MyVipItemEntity> getVip_list() {
        if (vip_list == null) {
            vip_list = new ArrayList<>();
        }
        return vip_list;
    }

    public static class MyVipPurviewListEntity implements Serializable {
        private String title;
        private String sub_title;

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }
    }

    public static class MyVipItemEntity implements Serializable {
        private String id;
        private String vip_text;
        private String price;
        private String cheap;
        private String desc;

        public String getId() {
            return id;
        }

        public String getVip_text() {
            return vip_text;
        }

        public String getPrice() {
            return price;
        }

        public String getCheap() {
            return cheap;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }
    }
}
