package com.dalvavio.business.bean.form;

import io.swagger.client.model.Card;

/**
 * Card with a local selected flag. New instances start valid, offline and not online.
 */
public class SelectableCard extends Card {

    private boolean selected;

    public SelectableCard() {
        setIsValid(true);
        setIsOffline(true);
        setIsOnline(false);
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
