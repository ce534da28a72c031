package com.brivinex.heart.music.video.status.maker.objects;

/**
 * One song category: the id the server knows (sub_category_id) and the name shown on its tab.
 */
public class CategoryModel {
    private int id;
    private String name;

    public CategoryModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
