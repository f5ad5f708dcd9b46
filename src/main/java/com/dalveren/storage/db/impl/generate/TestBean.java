package com.dalveren.storage.db.impl.generate;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The schema's one entity: a row keyed by a String id, matching the String keys that
 * DatabaseOperator loads and deletes by.
 */
@Entity
public class TestBean {

    @Id
    private String id;

    public TestBean() {
    }

    public TestBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
