/*
 * Reads a font-family XML resource with an XmlPullParser and returns one of two results. A family
 * that names an authority, a package and a query becomes a ProviderResult holding a FontRequest;
 * any other family becomes a FontFamilyFiles listing its nested font entries. parse() drives the
 * walk and skipSubtree() consumes elements it does not use. loadCertificateSets() and
 * decodeBase64All() turn the certificate array resource into lists of decoded byte arrays for the
 * request. Every TypedArray is recycled once read, and the parser ends on the family's end tag.
 */
package app.font;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import androidx.core.provider.FontRequest;
import styles.FontStyleables;

public final class FontParser {
    public static FontFamilyResult parse(final XmlPullParser parser, final Resources resources)
            throws XmlPullParserException, IOException {
        // Skips prolog events until the first start tag; reaching the end of the document first
        // means the resource has no element.
        int type;
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        // require throws unless the current start tag is font-family.
        parser.require(XmlPullParser.START_TAG, null, "font-family");
        final String tag = parser.getName();
        if (!tag.equals("font-family")) {
            skipSubtree(parser);
            return null;
        }

        // Family-level attributes: style defaults to 1 and weight to 500; the certificate id
        // defaults to 0, which loadCertificateSets reads as no certificates.
        final TypedArray typedArray = resources.obtainAttributes(
                Xml.asAttributeSet(parser), FontStyleables.FONT_FAMILY);
        final String authority = typedArray.getString(0);
        final String providerPackage = typedArray.getString(4);
        final String query = typedArray.getString(5);
        final int certsId = typedArray.getResourceId(1, 0);
        final int styleValue = typedArray.getInteger(2, 1);
        final int weightValue =
                typedArray.getInteger(3, 500);
        final String variation = typedArray.getString(6);
        typedArray.recycle();
        // A family missing any one of authority, package or query is read as font files; only all
        // three together select the provider form.
        if (authority == null || providerPackage == null || query == null) {
            final ArrayList<FontFile> fonts = new ArrayList<>();
            // Each child is fully consumed before the next event is read, so the first END_TAG
            // seen here belongs to font-family.
            while (true) {
                type = parser.next();
                if (type == XmlPullParser.END_TAG) {
                    break;
                }
                if (type == XmlPullParser.START_TAG) {
                    final String startName = parser.getName();
                    if (startName.equals("font")) {
                        final TypedArray fontAttributes = resources.obtainAttributes(
                                Xml.asAttributeSet(parser), FontStyleables.FONT_FAMILY_FONT);
                        // Each attribute is read from a primary index and falls back to a second
                        // index when the primary has no value. Weight defaults to 400; for
                        // example, with only index 1 set to 700 the weight is 700.
                        int weight = fontAttributes.getInt(
                                fontAttributes.hasValue(8) ? 8 : 1,
                                400);
                        // Italic only when the value equals 1; absent, 0 or other values mean
                        // upright.
                        boolean slant =
                                1 == fontAttributes.getInt(
                                        fontAttributes.hasValue(6)
                                                ? 6 : 2,
                                        0);
                        int ttcIndex = fontAttributes.getInt(
                                fontAttributes.hasValue(9)
                                        ? 9 : 3,
                                0);
                        // This string is passed to FontFile as variationSettings, while filename2
                        // below becomes its fileName.
                        String filename = fontAttributes.getString(
                                fontAttributes.hasValue(7)
                                        ? 7 : 4);
                        // The resource id and filename2 both come from index 5 if it has a value,
                        // otherwise from index 0; the id defaults to 0.
                        int resourceIndex = fontAttributes.hasValue(5)
                                ? 5 : 0;
                        int resourceId = fontAttributes.getResourceId(resourceIndex, 0);
                        String filename2 =
                                fontAttributes.getString(resourceIndex);
                        fontAttributes.recycle();
                        // Consumes anything nested in the font element, so the outer loop resumes
                        // after its end tag.
                        while (parser.next() != XmlPullParser.END_TAG) {
                            skipSubtree(parser);
                        }
                        fonts.add(
                                new FontFile(
                                        filename2,
                                        weight,
                                        slant,
                                        filename,
                                        ttcIndex,
                                        resourceId));
                    } else {
                        skipSubtree(parser);
                    }
                }
            }
            // A family with no font children yields null.
            if (fonts.isEmpty()) {
                return null;
            } else {
                return new FontFamilyFiles(
                        fonts.toArray(new FontFile[0]));
            }
        } else {
            // The provider form ignores child elements.
            while (parser.next() != XmlPullParser.END_TAG) {
                skipSubtree(parser);
            }
            return new ProviderResult(
                    new FontRequest(
                            authority, providerPackage, query, loadCertificateSets(resources, certsId)),
                    styleValue,
                    weightValue,
                    variation);
        }
    }

    /**
     * An id of 0 or an empty array yields an immutable empty list.
     */
    public static List<List<byte[]>> loadCertificateSets(final Resources resources, final int certsId) {
        if (certsId == 0) {
            return Collections.emptyList();
        }
        final TypedArray typedArray = resources.obtainTypedArray(certsId);
        try {
            if (typedArray.length() == 0) {
                return Collections.emptyList();
            }
            final List<List<byte[]>> result = new ArrayList<>();
            // References point to one string array per certificate set; otherwise the array itself is the only set
            if (TypedArrayHelper.getType(typedArray, 0) == TypedValue.TYPE_REFERENCE) {
                // Entries whose id is 0 are skipped, so there can be fewer sets than entries; two
                // valid references give two sets, one for each referenced string array.
                for (int i = 0; i < typedArray.length(); i++) {
                    final int certId = typedArray.getResourceId(i, 0);
                    if (certId != 0) {
                        final String[] arr = resources.getStringArray(certId);
                        result.add(decodeBase64All(arr));
                    }
                }
            } else {
                final String[] arr = resources.getStringArray(certsId);
                result.add(decodeBase64All(arr));
            }
            return result;
        } finally {
            // Recycled in finally, so every return path and any exception release the array.
            typedArray.recycle();
        }
    }

    public static void skipSubtree(final XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Precondition: the parser sits on a start tag, and depth counts the open elements. For
        // <a><b/></a> starting on a, depth rises to 2 at b, falls to 1 at b's end and to 0 at a's
        // end, where the method stops on a's end tag.
        int depth = 1;
        while (depth > 0) {
            final int type = parser.next();
            if (type == XmlPullParser.START_TAG) {
                depth++;
            } else if (type == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }

    /**
     * Decodes each string with default flags into its own array, keeping the input order;
     * Base64.decode throws IllegalArgumentException for malformed input.
     */
    public static List<byte[]> decodeBase64All(final String[] arr) {
        final List<byte[]> result = new ArrayList<>();
        for (final String s : arr) {
            final byte[] v = Base64.decode(s, Base64.DEFAULT);
            result.add(v);
        }
        return result;
    }

    /**
     * Common type for the two possible outcomes of parse().
     */
    public interface FontFamilyResult {}

    public static final class ProviderResult implements FontFamilyResult {
        public final FontRequest mRequest;
        /**
         * Filled from the family's style attribute, default 1.
         */
        public final int italic;
        /**
         * Filled from the family's weight attribute, default 500.
         */
        public final int weight;
        public final String variationSettings;

        public ProviderResult(
                final FontRequest request, final int italic,
                final int weight, final String variationSettings) {
            this.mRequest = request;
            this.italic = italic;
            this.weight = weight;
            this.variationSettings = variationSettings;
        }
    }

    public static final class FontFile {
        public final String fileName;
        public final int weight;
        public final boolean italic;
        public final String variationSettings;
        /**
         * Index of the face inside a font collection file, default 0.
         */
        public final int ttcIndex;
        public final int resourceId;

        public FontFile(
                final String fileName,
                final int weight,
                final boolean italic,
                final String variationSettings,
                final int ttcIndex,
                final int resourceId) {
            this.fileName = fileName;
            this.weight = weight;
            this.italic = italic;
            this.variationSettings = variationSettings;
            this.ttcIndex = ttcIndex;
            this.resourceId = resourceId;
        }
    }

    public static final class FontFamilyFiles implements FontFamilyResult {
        public final FontFile[] fonts;

        public FontFamilyFiles(final FontFile[] fonts) {
            this.fonts = fonts;
        }
    }

    /**
     * Thin wrapper over TypedArray.getType, which returns a TypedValue type code such as
     * TYPE_REFERENCE.
     */
    public static final class TypedArrayHelper {
        public static int getType(final TypedArray a, final int index) {
            return a.getType(index);
        }
    }
}
