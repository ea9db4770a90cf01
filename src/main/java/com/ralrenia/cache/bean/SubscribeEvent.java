package com.ralrenia.cache.bean;

import java.io.Serializable;

public class SubscribeEvent implements Serializable {
    private ProductData productData;

    public SubscribeEvent(ProductData productData) {
        this.productData = productData;
    }

    public ProductData getProductData() {
        return productData;
    }
}
