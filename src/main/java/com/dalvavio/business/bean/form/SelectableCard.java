package com.dalvavio.business.bean.form;

import java.util.List;

import io.swagger.client.model.Card;
import io.swagger.client.model.CardGiftItem;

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

    /**
     * The add-card screen picks the kind under card_type; the cards list and the customer's profile
     * read it as type, so both carry it.
     */
    @Override
    public void setCardType(String cardType) {
        super.setCardType(cardType);
        setType(cardType);
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Projects given with a new recharge card, edited on the add-card screen: the card's card_gifts.
     */
    public List<CardGiftItem> getGifts() {
        return getCardGifts();
    }

    public void setGifts(List<CardGiftItem> gifts) {
        setCardGifts(gifts);
    }
}
