/*
 * One shared instance holds the card back, which is null until set, and a tint array that starts
 * with the single entry t2.b_2.i.
 */
package theme;

/**
 * The card style the settings pick: the back every face-down card shows, and the tint of each
 * card frame (frame 0 is untinted).
 */
public class CardTheme {
    public static CardTheme instance = new CardTheme();

    public u2.h_2 cardBack;
    public t2.b_2[] colors = {t2.b_2.i};
}
