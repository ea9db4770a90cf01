/*
 * The greenDAO entity for one downloaded movie: id, movie id, URL, title, cover, duration text and
 * a task id. The DAO uses the full constructor and accessors to map rows.
 */
package com.bw.jus.bean.gen;

public class DownloadMovie {
    /**
     * Boxed, so it can be null, unlike taskId.
     */
    private Long id;
    private String movieId;
    private String url;
    private String title;
    private String cover;
    /**
     * Kept as text, so no numeric format is assumed.
     */
    private String duration;
    /**
     * A primitive long, so it is 0 on an instance made with the no-arg constructor.
     */
    private long taskId;

    public DownloadMovie() {
    }

    public DownloadMovie(Long id, String movieId, String url, String title, String cover, String duration, long taskId) {
        this.id = id;
        this.movieId = movieId;
        this.url = url;
        this.title = title;
        this.cover = cover;
        this.duration = duration;
        this.taskId = taskId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
