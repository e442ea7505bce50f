package text;

/**
 * Builds a string from a starting text and appended values, e.g. of("@").append("bob").toString()
 * gives "@bob".
 */
public final class TextBuilder {
    public final StringBuilder builder;

    public TextBuilder(String start) {
        this.builder = new StringBuilder(start);
    }

    public static TextBuilder of(String start) {
        return new TextBuilder(start);
    }

    public final TextBuilder append(Object value) {
        this.builder.append(value);
        return this;
    }

    @Override
    public final String toString() {
        return this.builder.toString();
    }
}
