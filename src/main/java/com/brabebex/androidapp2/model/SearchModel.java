/*
 * Records one search as three strings: the searched term, a from value, and the term's id.
 */
package com.brabebex.androidapp2.model;

import java.io.Serializable;

public class SearchModel implements Serializable {
    /**
     * Pinned at 1L; Java serialization compares this value when reading, so changing it rejects
     * streams written with the old value.
     */
    private static final long serialVersionUID = 1L;

    private String searched_term, from,searched_term_id;

    public String getSearched_term_id() {
        return searched_term_id;
    }

    /**
     * Takes the term, then from, then the id; all are strings, so argument order is unchecked.
     */
    public SearchModel(String searched_term, String from, String searched_term_id) {
        this.searched_term = searched_term;
        this.from = from;
        this.searched_term_id = searched_term_id;
    }

    public void setSearched_term_id(String searched_term_id) {
        this.searched_term_id = searched_term_id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSearched_term() {
        return searched_term;
    }

    public void setSearched_term(String searched_term) {
        this.searched_term = searched_term;
    }

}
