/*
 * Stores one int kind per instance and uses it to choose behaviour in the interface methods that
 * switch on it, while invoke, accept and b ignore it. The main path is e, which rebuilds a value
 * from a Bundle by reading the keys each target type declares as static fields, falling back to
 * fixed defaults when a key is absent. Some cases pass nested Bundles on to q1.t_2.n.e or
 * q1.t_2.g.l.e. c and f return a one-element y2.n_2 array chosen by kind, and b loads an extractor
 * class by reflection. The shared static instances fix which kind each caller gets.
 */
package app.media;

import android.net.Uri;
import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Map;

import app.media.s0_2;

public final class BundleCreatorFactory implements q1.h_2.a_2, t1.m_2.a_2, t1.e_2, y2.j_2.a_2.a_3, y2.r_2, s4.i_2.e_2 {
    /**
     * Shared instances for the kinds callers reuse; e also has cases 1, 2, 7, 11 and 12, which are
     * reached only through an instance made with the public constructor.
     */
    public static final BundleCreatorFactory kind0 = new BundleCreatorFactory(0);
    public static final BundleCreatorFactory kind3 = new BundleCreatorFactory(3);
    public static final BundleCreatorFactory kind4 = new BundleCreatorFactory(4);
    public static final BundleCreatorFactory kind5 = new BundleCreatorFactory(5);
    public static final BundleCreatorFactory kind6 = new BundleCreatorFactory(6);
    public static final BundleCreatorFactory kind8 = new BundleCreatorFactory(8);
    public static final BundleCreatorFactory kind9 = new BundleCreatorFactory(9);
    public static final BundleCreatorFactory kind10 = new BundleCreatorFactory(10);
    public static final BundleCreatorFactory kind13 = new BundleCreatorFactory(13);
    public static final BundleCreatorFactory kind14 = new BundleCreatorFactory(14);
    public static final BundleCreatorFactory kind16 = new BundleCreatorFactory(16);
    public static final BundleCreatorFactory kind17 = new BundleCreatorFactory(17);
    public static final BundleCreatorFactory kind18 = new BundleCreatorFactory(18);
    public static final BundleCreatorFactory kind19 = new BundleCreatorFactory(19);
    public static final BundleCreatorFactory kind20 = new BundleCreatorFactory(20);
    public static final BundleCreatorFactory kind21 = new BundleCreatorFactory(21);
    public static final BundleCreatorFactory kind22 = new BundleCreatorFactory(22);
    public static final BundleCreatorFactory kind23 = new BundleCreatorFactory(23);
    public static final BundleCreatorFactory kind24 = new BundleCreatorFactory(24);
    /**
     * Set once in the constructor and read by a, c and e to pick a branch; a value without its own
     * case falls to that method's default branch.
     */
    public final int kind;

    public BundleCreatorFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Only kind 22 calls callback.d with source; every other kind calls callback.a with no
     * argument.
     */
    @Override
    public final void a(s4.i_2.d_2 callback, s4.i_2 source) {
        switch (this.kind) {
            case 22:
                callback.d(source);
                return;
            default:
                callback.a();
                return;
        }
    }

    /**
     * Ignores kind: obj is cast to q1.c0.c_2, so any other type throws ClassCastException, and T0
     * receives what b2.l_2.b builds from a new b2.i0_2(1) and 1003.
     */
    @Override
    public final void invoke(Object obj) {
        q1.c0.c_2 listener = (q1.c0.c_2) obj;
        listener.T0(b2.l_2.b(new b2.i0_2(1), 1003));
    }

    /**
     * Ignores kind; the cast throws ClassCastException for any argument that is not a g2.f_2.a_2.
     */
    @Override
    public final void accept(Object obj) {
        ((g2.f_2.a_2) obj).a();
    }

    /**
     * Ignores kind and resolves the class by name at run time, so a missing class surfaces as
     * ClassNotFoundException and a missing public no-argument constructor as
     * NoSuchMethodException; asSubclass throws ClassCastException if the class does not extend
     * y2.n_2.
     */
    @Override
    public final Constructor b() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(y2.n_2.class).getConstructor();
    }

    /**
     * Builds a new array and a new element on every call, so callers never share instances; kinds
     * 18, 19 and 20 pick their own type and any other kind, including 21 to 24, gets e4.a_2.
     */
    public final y2.n_2[] c() {
        switch (this.kind) {
            case 18:
                return new y2.n_2[]{new d3.b_2()};
            case 19:
                return new y2.n_2[]{new q3.d_2()};
            case 20:
                return new y2.n_2[]{new d4.a_2()};
            default:
                return new y2.n_2[]{new e4.a_2()};
        }
    }

    /**
     * uri and map are never read, so the result depends on kind alone and matches c.
     */
    @Override
    public final y2.n_2[] f(Uri uri, Map map) {
        switch (this.kind) {
            default:
                return c();
        }
    }

    /**
     * Kinds 1 to 13 have their own cases; every other kind, including the shared kind0 and kind14
     * and above, decodes a p2.r0_2 in the default branch.
     */
    @Override // q1.h_2.a_2
    public final q1.h_2 e(Bundle bundle) {
        try {
            switch (this.kind) {
                case 1:
                    // containsKey is checked first so that a missing key yields the chosen
                    // default; for the third and fourth values this gives 1 instead of the 0
                    // getInt would return.
                    String firstKey = q1.d_2.h;
                    int firstValue = bundle.containsKey(firstKey) ? bundle.getInt(firstKey) : 0;
                    String secondKey = q1.d_2.i;
                    int secondValue = bundle.containsKey(secondKey) ? bundle.getInt(secondKey) : 0;
                    String thirdKey = q1.d_2.j;
                    int thirdValue = bundle.containsKey(thirdKey) ? bundle.getInt(thirdKey) : 1;
                    String fourthKey = q1.d_2.k;
                    int fourthValue = bundle.containsKey(fourthKey) ? bundle.getInt(fourthKey) : 1;
                    String fifthKey = q1.d_2.l;
                    int fifthValue = bundle.containsKey(fifthKey) ? bundle.getInt(fifthKey) : 0;
                    return new q1.d_2(firstValue, secondValue, thirdValue, fourthValue, fifthValue);
                case 2:
                    int type = bundle.getInt(q1.m_2.e, 0);
                    int minValue = bundle.getInt(q1.m_2.f, 0);
                    int maxValue = bundle.getInt(q1.m_2.g, 0);
                    String string = bundle.getString(q1.m_2.h);
                    q1.m_2.a_2 infoBuilder = new q1.m_2.a_2(type);
                    infoBuilder.b = minValue;
                    infoBuilder.c = maxValue;
                    // valid turns false only for type 0 with a non-null string, e.g. type 0 with
                    // "x"; any other type, or a null string, keeps it true. The result goes to
                    // s0_2.k before the string is stored in the builder.
                    boolean valid = true;
                    if (type == 0 && string != null) {
                        valid = false;
                    }
                    s0_2.k(valid);
                    infoBuilder.d = string;
                    return infoBuilder.a();
                case 3:
                    // The int under q1.e0_2.a is compared with 0 (absent reads as -1) and the
                    // outcome goes to s0_2.k; the one-argument constructor is used only when the
                    // boolean under q1.s_2.e is true, and it then takes the flag under q1.s_2.f.
                    s0_2.k(bundle.getInt(q1.e0_2.a, -1) == 0);
                    return bundle.getBoolean(q1.s_2.e, false) ? new q1.s_2(bundle.getBoolean(q1.s_2.f, false)) : new q1.s_2();
                case 4:
                    Uri uri = (Uri) bundle.getParcelable(q1.t_2.b_2.b);
                    // getClass throws NullPointerException when the Uri key is absent or holds
                    // null, so such a Bundle fails here before reaching the builder.
                    uri.getClass();
                    q1.t_2.b_2.a_2 uriBuilder = new q1.t_2.b_2.a_2(uri);
                    return new q1.t_2.b_2(uriBuilder);
                case 5:
                    // Each of the five fields falls back to the matching field of q1.t_2.g.f, so a
                    // missing key keeps that instance's value.
                    return new q1.t_2.g(bundle.getLong(q1.t_2.g.g, q1.t_2.g.f.a), bundle.getLong(q1.t_2.g.h, q1.t_2.g.f.b), bundle.getLong(q1.t_2.g.i, q1.t_2.g.f.c), bundle.getFloat(q1.t_2.g.j, q1.t_2.g.f.d), bundle.getFloat(q1.t_2.g.k, q1.t_2.g.f.e));
                case 6:
                    q1.t_2.i_2.a_2 requestBuilder = new q1.t_2.i_2.a_2();
                    // All three fields can end up null, since getParcelable, getString and
                    // getBundle return null for absent keys.
                    requestBuilder.a = (Uri) bundle.getParcelable(q1.t_2.i_2.e);
                    requestBuilder.b = bundle.getString(q1.t_2.i_2.f);
                    requestBuilder.c = bundle.getBundle(q1.t_2.i_2.g);
                    return new q1.t_2.i_2(requestBuilder);
                case 7:
                    // Both floats default to 1.0f when absent.
                    return new q1.b0_2(bundle.getFloat(q1.b0_2.e, 1.0f), bundle.getFloat(q1.b0_2.f, 1.0f));
                case 8:
                    int itemIndex = bundle.getInt(q1.c0.d_2.j, 0);
                    Bundle itemBundle = bundle.getBundle(q1.c0.d_2.k);
                    // The item comes from its nested Bundle through q1.t_2.n.e and stays null when
                    // that Bundle is missing; the two null constructor arguments are not taken
                    // from the Bundle.
                    q1.t_2 item = itemBundle != null ? (q1.t_2) q1.t_2.n.e(itemBundle) : null;
                    int periodIndex = bundle.getInt(q1.c0.d_2.l, 0);
                    long position = bundle.getLong(q1.c0.d_2.m, 0L);
                    long contentPosition = bundle.getLong(q1.c0.d_2.n, 0L);
                    // This int and the last one default to -1 rather than 0.
                    int groupIndex = bundle.getInt(q1.c0.d_2.o, -1);
                    return new q1.c0.d_2(null, itemIndex, item, null, periodIndex, position, contentPosition, groupIndex, bundle.getInt(q1.c0.d_2.p, -1));
                case 9:
                    // Same shape as case 3, but the stored int is compared with 3 instead of 0.
                    s0_2.k(bundle.getInt(q1.e0_2.a, -1) == 3);
                    return bundle.getBoolean(q1.h0_2.e, false) ? new q1.h0_2(bundle.getBoolean(q1.h0_2.f, false)) : new q1.h0_2();
                case 10:
                    Bundle windowItemBundle = bundle.getBundle(q1.i0_2.d_2.J);
                    // A missing item Bundle falls back to the shared q1.t_2.g_2 instead of null,
                    // unlike case 8.
                    q1.t_2 windowItem = windowItemBundle != null ? (q1.t_2) q1.t_2.n.e(windowItemBundle) : q1.t_2.g_2;
                    // The three times and the duration default to -9223372036854775807L when
                    // absent, while the other longs default to 0.
                    long firstTime = bundle.getLong(q1.i0_2.d_2.K, -9223372036854775807L);
                    long secondTime = bundle.getLong(q1.i0_2.d_2.L, -9223372036854775807L);
                    long thirdTime = bundle.getLong(q1.i0_2.d_2.M, -9223372036854775807L);
                    boolean firstFlag = bundle.getBoolean(q1.i0_2.d_2.N, false);
                    boolean secondFlag = bundle.getBoolean(q1.i0_2.d_2.O, false);
                    Bundle configBundle = bundle.getBundle(q1.i0_2.d_2.P);
                    q1.t_2.g config = configBundle != null ? (q1.t_2.g) q1.t_2.g.l.e(configBundle) : null;
                    boolean thirdFlag = bundle.getBoolean(q1.i0_2.d_2.Q, false);
                    long defaultPosition = bundle.getLong(q1.i0_2.d_2.R, 0L);
                    long duration = bundle.getLong(q1.i0_2.d_2.S, -9223372036854775807L);
                    int firstIndex = bundle.getInt(q1.i0_2.d_2.T, 0);
                    int lastIndex = bundle.getInt(q1.i0_2.d_2.U, 0);
                    long offset = bundle.getLong(q1.i0_2.d_2.V, 0L);
                    q1.i0_2.d_2 window = new q1.i0_2.d_2();
                    // d receives every decoded field except thirdFlag, which is assigned to
                    // window.l afterwards.
                    window.d(q1.i0_2.d_2.s, windowItem, null, firstTime, secondTime, thirdTime, firstFlag, secondFlag, config, defaultPosition, duration, firstIndex, lastIndex, offset);
                    window.l = thirdFlag;
                    return window;
                case 11:
                    // The whole Bundle is handed to the q1.l0_2.b_2 constructor instead of being
                    // read here.
                    q1.l0_2.b_2 paramsBuilder = new q1.l0_2.b_2(bundle);
                    return new q1.l0_2(paramsBuilder);
                case 12:
                    // The three ints default to 0 and the float to 1.0f.
                    return new q1.q0_2(bundle.getInt(q1.q0_2.f, 0), bundle.getInt(q1.q0_2.g, 0), bundle.getInt(q1.q0_2.h, 0), bundle.getFloat(q1.q0_2.i, 1.0f));
                case 13:
                    return new b2.l_2(bundle);
                default:
                    // A missing list gives the no-argument p2.r0_2; otherwise the list goes
                    // through t1.b_2.a with q1.j0_2.h and is copied into a q1.j0_2 array.
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(p2.r0_2.e);
                    return parcelableArrayList == null ? new p2.r0_2() : new p2.r0_2((q1.j0_2[]) t1.b_2.a(q1.j0_2.h, parcelableArrayList).toArray(new q1.j0_2[0]));
            }
        } catch (Throwable th) {
            throw th;
        }
    }
}
