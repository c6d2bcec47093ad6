package com.cyvavia.service.others;

/**
 * One item of a generic list (e.g. an occasion): its code, display name and description.
 */
public class GenericListModel {

    private String code;
    private String name;
    private String description;

    public GenericListModel(String code, String name, String description) {
        this.code = code;
        this.name = name;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
