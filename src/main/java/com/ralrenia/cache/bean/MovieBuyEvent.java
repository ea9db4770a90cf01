package com.ralrenia.cache.bean;

import java.io.Serializable;

public class MovieBuyEvent implements Serializable {
    private String movieId;

    public MovieBuyEvent(String movieId) {
        this.movieId = movieId;
    }

    public String getMovieId() {
        return movieId;
    }
}
