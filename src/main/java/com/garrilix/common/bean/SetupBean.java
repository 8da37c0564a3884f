package com.garrilix.common.bean;

import java.util.List;

/**
 * The settings list: each item opens its page (id 1 feedback, 2 privacy, 3 agreement) or, id 4,
 * the upgrade.
 */
public class SetupBean {
    private List<Item> lists;

    public List<Item> getLists() {
        return lists;
    }

    public static class Item {
        private int id;
        private String title;
        private String url;
        private boolean hasUpdate;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public boolean getHasUpdate() {
            return hasUpdate;
        }

        public void setHasUpdate(boolean hasUpdate) {
            this.hasUpdate = hasUpdate;
        }
    }
}
