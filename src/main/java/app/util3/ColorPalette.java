/*
 * Holds two fixed lists of color ints of equal length and maps a string key to one entry of the
 * first list, so the same key always gets the same color.
 */
package app.util3;

import java.util.ArrayList;

public final class ColorPalette {
    public static final ArrayList colors;
    public static final ArrayList darkColors;

    /**
     * Picks the entry by hash modulo list size. A key whose hashCode is 40 gives 40 % 19 = 2, the
     * third entry. A null key throws NullPointerException.
     */
    public static int pickColor(String key) {
        var index = Math.abs(key.hashCode()) % colors.size();
        return ((Integer) colors.get(index));
    }

    static {
        // Both lists are filled once in this static block, nineteen entries each. They are raw
        // ArrayLists of boxed Integers, which pickColor unboxes on read.
        colors = new ArrayList();
        colors.add(-769226);
        colors.add(-1499549);
        colors.add(-6543440);
        colors.add(-10011977);
        colors.add(-12627531);
        colors.add(-14575885);
        colors.add(-16537100);
        colors.add(-16728876);
        colors.add(-16738680);
        colors.add(-11751600);
        colors.add(-7617718);
        colors.add(-3285959);
        colors.add(-5317);
        colors.add(-16121);
        colors.add(-26624);
        colors.add(-43230);
        colors.add(-8825528);
        colors.add(-6381922);
        colors.add(-10453621);
        darkColors = new ArrayList();
        darkColors.add(-2937041);
        darkColors.add(-4056997);
        darkColors.add(-8708190);
        darkColors.add(-11457112);
        darkColors.add(-13615201);
        darkColors.add(-15108398);
        darkColors.add(-16611119);
        darkColors.add(-16738393);
        darkColors.add(-16746133);
        darkColors.add(-13070788);
        darkColors.add(-9920712);
        darkColors.add(-5262293);
        darkColors.add(-278483);
        darkColors.add(-24576);
        darkColors.add(-689152);
        darkColors.add(-1684967);
        darkColors.add(-10665929);
        darkColors.add(-10395295);
        darkColors.add(-12232092);
    }

}
