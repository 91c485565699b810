/*
 * Immutable set of tag values built in one constructor call and read back through getters.
 */
package com.velnovex.geshi.model;

/**
 * ID3 tag values of an MP3 file, as edited in EditCoverActivity.
 */
public class MetadataBean {
    private String title;
    private String artist;
    private String composer;
    private String album;
    private String albumArtist;
    /**
     * The only numeric tag; the others are kept as text.
     */
    private int genre;
    /**
     * Kept as text exactly as entered, with no parsing or range check.
     */
    private String year;
    private String track;

    /**
     * Argument order: title, artist, composer, album, albumArtist, genre, year, track; the String
     * arguments in a row compile even when swapped.
     */
    public MetadataBean(String title, String artist, String composer, String album, String albumArtist, int genre, String year, String track) {
        this.title = title;
        this.artist = artist;
        this.composer = composer;
        this.album = album;
        this.albumArtist = albumArtist;
        this.genre = genre;
        this.year = year;
        this.track = track;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getComposer() {
        return composer;
    }

    public String getAlbum() {
        return album;
    }

    public String getAlbumArtist() {
        return albumArtist;
    }

    /** ID3v1 genre number. */
    public int getGenre() {
        return genre;
    }

    public String getYear() {
        return year;
    }

    public String getTrack() {
        return track;
    }
}
