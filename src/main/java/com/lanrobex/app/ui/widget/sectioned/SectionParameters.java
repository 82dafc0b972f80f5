/*
 * Immutable holder for a section's layout ids, built through a builder whose only required value
 * is the item layout. Header and footer stay null unless set, and Section treats null as absent.
 */
package com.lanrobex.app.ui.widget.sectioned;

/**
 * Section 的布局参数：条目、头部、底部布局（头部 / 底部可不设）
 */
public final class SectionParameters {

    final Integer itemResourceId;
    final Integer headerResourceId;
    final Integer footerResourceId;

    private SectionParameters(Builder builder) {
        itemResourceId = builder.itemResourceId;
        headerResourceId = builder.headerResourceId;
        footerResourceId = builder.footerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Integer itemResourceId;
        private Integer headerResourceId;
        private Integer footerResourceId;

        private Builder() {
        }

        public Builder itemResourceId(int resourceId) {
            itemResourceId = resourceId;
            return this;
        }

        public Builder headerResourceId(int resourceId) {
            headerResourceId = resourceId;
            return this;
        }

        public Builder footerResourceId(int resourceId) {
            footerResourceId = resourceId;
            return this;
        }

        public SectionParameters build() {
            // Failing here stops a section without an item layout from being built, since the
            // adapter inflates that layout for every content row.
            if (itemResourceId == null) {
                throw new IllegalArgumentException("itemResourceId is required");
            }
            return new SectionParameters(this);
        }
    }
}
