package decoding;

public final class StringDecoder {
    /**
     * Returns text unchanged; nothing is decoded.
     */
    public static String decode(String text) {
        return text;
    }
}
