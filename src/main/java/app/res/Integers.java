package app.res;

/**
 * Type byte 0x0a, with base 2131361792. For example, entry 0x07 gives 2131361799.
 */
public final class Integers {
    public static int integer7f0a0007 = 2131361799;
    public static int integer7f0a0010 = 2131361808;
    public static int integer7f0a0016 = 2131361814;
    public static int integer7f0a001a = 2131361818;
    public static int integer7f0a001b = 2131361819;
}
