/*
 * Holds one card's title and content text; the title also decides which dialog and reset control
 * the card gets.
 */
package io.branch.deviceid.viewholder;

public class CardItem {

    String title;
    String content;

    public CardItem(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
