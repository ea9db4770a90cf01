/*
 * Read-only configuration bean holding behaviour URLs, a list of start-page Advertisment entries,
 * a CDN host and check path, a PromoLink, and loading tips of type TipsData from the dc package.
 * Every getter returns its field unchanged, so the list and the nested objects may be null.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;
import java.util.List;

public class ConfigEntity implements Serializable {
    private String user_behavior_urls;
    private List<Advertisment> start_page;
    private String movie_cdn_host;
    private String cdn_check_path;
    private PromoLink promo_link;
    private com.ralrenia.cache.dc.TipsData init_loading_tips;

    public String getUser_behavior_urls() {
        return user_behavior_urls;
    }

    public List<Advertisment> getStart_page() {
        return start_page;
    }

    public String getMovie_cdn_host() {
        return movie_cdn_host;
    }

    public String getCdn_check_path() {
        return cdn_check_path;
    }

    public PromoLink getPromo_link() {
        return promo_link;
    }

    public com.ralrenia.cache.dc.TipsData getInit_loading_tips() {
        return init_loading_tips;
    }
}
