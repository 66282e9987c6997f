/*
 * Holds a text and its author; nothing in the class changes either after construction.
 */
package model;

/**
 * A quote and its author, or a joke, which has none.
 */
public class QuoteEntry {

    private String text;
    private String author;

    public QuoteEntry(String text) {
        // Jokes get an empty author.
        this(text, "");
    }

    public QuoteEntry(String text, String author) {
        this.text = text;
        this.author = author;
    }

    public String getText() {
        return text;
    }

    public String getAuthor() {
        return author;
    }
}
