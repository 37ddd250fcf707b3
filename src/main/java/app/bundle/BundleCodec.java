/*
 * A single class implements many unrelated callback interfaces and picks its behaviour from the
 * integer kind fixed at construction. apply either joins the first-column blobs of a Cursor into
 * one byte array or rethrows a Throwable as a lock-timeout error. f reads a JSON object into a
 * record, j rebuilds several value objects from Bundle entries, g returns a one-element array of a
 * kind-chosen object, and h labels the device from its system features. Instances hold no state
 * beyond kind, so the static singletons can be shared. Each switching method sends any kind it
 * does not name to its default branch, so callers must use an instance whose kind matches the
 * branch they want.
 */
package app.bundle;

import a4.i_2;

import a8.f0_2;
import a8.p_2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.Log;

import b4.j_2;
import b4.n_2;
import b4.o_2;

import i9.f_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import l4.w_2;

import n5.h_2;

import n8.b0_2;

import q7.y0_2;

import s3.m_2;
import s3.q_2;

import text.Strings;

import w3.g_2;
import w3.i0_2;
import w3.k1_2;
import w3.l1_2;
import w3.r0_2;
import w3.v0_2;

import x4.e0_2;

import y7.k_2;

public final class BundleCodec implements q_2.b_2, n5.q_2.a_2, g_2.a_2, h_2, o_2, t4.g_2.a_2, f_2.a_2, o8.a_2.a_3,
        y7.a_2, androidx.activity.result.b_2 {
    /**
     * One shared instance exists per listed kind. Kinds 1, 2, 7 and 9 have no static instance
     * here, so the kind 1 branch of apply and the kind 7 branch of j are reached only through
     * instances built with the constructor.
     */
    public static final BundleCodec KIND_3;
    public static final BundleCodec KIND_4;
    public static final BundleCodec KIND_5;
    public static final BundleCodec KIND_6;
    public static final BundleCodec KIND_8;
    public static final BundleCodec KIND_10;
    public static final BundleCodec KIND_11;
    public static final BundleCodec KIND_12;
    public static final BundleCodec KIND_13;
    public static final BundleCodec KIND_14;
    public static final BundleCodec KIND_15;
    public static final BundleCodec KIND_16;
    public static final BundleCodec KIND_17;
    public static final BundleCodec KIND_18;
    public static final BundleCodec KIND_19;
    public static final BundleCodec KIND_20;
    public static final BundleCodec KIND_21;
    // Selects which of the implemented callbacks this instance performs.
    public final int kind;

    /**
     * The argument must be an i_2.a_2, or the cast throws ClassCastException before b runs.
     */
    @Override
    public void a(Object obj) {
        ((i_2.a_2) obj).b();
    }

    public BundleCodec(int i) {
        this.kind = i;
    }

    static {
        KIND_3 = new BundleCodec(3);
        KIND_4 = new BundleCodec(4);
        KIND_5 = new BundleCodec(5);
        KIND_6 = new BundleCodec(6);
        KIND_8 = new BundleCodec(8);
        KIND_10 = new BundleCodec(10);
        KIND_11 = new BundleCodec(11);
        KIND_12 = new BundleCodec(12);
        KIND_13 = new BundleCodec(13);
        KIND_14 = new BundleCodec(14);
        KIND_15 = new BundleCodec(15);
        KIND_16 = new BundleCodec(16);
        KIND_17 = new BundleCodec(17);
        KIND_18 = new BundleCodec(18);
        KIND_19 = new BundleCodec(19);
        KIND_20 = new BundleCodec(20);
        KIND_21 = new BundleCodec(21);
    }

    @Override
    public boolean b(int i, int i2, int i3, int i6, int i5) {
        t4.g_2.a_2 u = i4.d_2.u;
        // Two fixed patterns are accepted. i2, i3 and i6 must match one triple exactly, and i5
        // must match that pattern's fourth value unless i is 2, in which case i5 is ignored.
        return (i2 == 67 && i3 == 79 && i6 == 77 && (i5 == 77 || i == 2)) || (i2 == 77 && i3 == 76 && i6 == 76 && (i5 == 84 || i == 2));
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            // Any throwable is rethrown as t3.a_2 with the lock-timeout message and the original
            // as its cause, so this branch never returns a value.
            case 1: {
                Throwable th = (Throwable) obj;
                i3.a_2 encoding = q_2.t;
                throw new t3.a_2("Timed out while trying to acquire the lock.", th);
            }
            default: {
                Cursor cursor = (Cursor) obj;
                i3.a_2 encoding = q_2.t;
                // Two passes are needed because the total size is only known after every row has
                // been read. Reading starts from the cursor's current position, and an empty
                // cursor yields a zero-length array. For example, blobs of 3 and 5 bytes give an
                // 8-byte array, with the second blob starting at offset 3.
                ArrayList chunks = new ArrayList();
                int total = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    chunks.add(blob);
                    total += blob.length;
                }
                byte[] bytes = new byte[total];
                int offset = 0;
                for (int i3 = 0; i3 < chunks.size(); i3++) {
                    byte[] chunk = (byte[]) chunks.get(i3);
                    System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                    offset += chunk.length;
                }
                return bytes;
            }
        }
    }

    @Override
    public void c(Object obj) {
        ((Boolean) obj).booleanValue();
    }

    @Override
    public void d(Object obj) {
        ((v0_2.d_2) obj).P();
    }

    @Override
    public j_2[] k(Uri uri, Map map) {
        // Delegates to n_2.a, passing this instance along with the uri and map.
        return n_2.a(this, uri, map);
    }

    @Override
    public Object f(JsonReader reader) throws IOException {
        switch (this.kind) {
            case 17:
                // Kind 17 hands the whole reader to o8.a_2.b; every other kind parses the object
                // inline below.
                return o8.a_2.b(reader);
            default: {
                w8.a_2 reportEncoder = o8.a_2.a;
                reader.beginObject();
                String name = null;
                Integer importance = null;
                b0_2 frames = null;
                while (reader.hasNext()) {
                    // Unknown keys are skipped so extra fields do not stop parsing, and a repeated
                    // key overwrites the earlier value.
                    switch (JsonNames.nextName(reader)) {
                        case "frames":
                            frames = o8.a_2.c(reader, m_2.G);
                            continue;
                        case "name": {
                            name = reader.nextString();
                            // An explicit JSON null for name fails here with "Null name" rather
                            // than being reported as missing later.
                            Objects.requireNonNull(name, "Null name");
                            continue;
                        }
                        case "importance":
                            importance = reader.nextInt();
                            continue;
                        default:
                            reader.skipValue();
                            continue;
                    }
                }
                reader.endObject();
                // Every absent field is collected into one message. For example, missing
                // importance and frames gives "Missing required properties: importance frames".
                String missing;
                if (name == null) {
                    missing = " name";
                } else {
                    missing = "";
                }
                if (importance == null) {
                    missing = Strings.concat(missing, " importance");
                }
                if (frames == null) {
                    missing = Strings.concat(missing, " frames");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
                }
                return new n8.q_2(name, importance, frames, null);
            }
        }
    }

    @Override
    public g_2 j(Bundle bundle) {
        int i = this.kind;
        switch (i) {
            case 4: {
                i0_2.d_2.a_2 builder = new i0_2.d_2.a_2();
                // Start defaults to 0 and end to Long.MIN_VALUE. Each value's range condition is
                // passed to n5.a_2.a before the value is stored, and Long.MIN_VALUE is the only
                // negative end value accepted.
                long startMs = bundle.getLong(i0_2.d_2.a(0), 0L);
                n5.a_2.a(startMs >= 0);
                builder.a = startMs;
                long endMs = bundle.getLong(i0_2.d_2.a(1), Long.MIN_VALUE);
                n5.a_2.a(endMs == Long.MIN_VALUE || endMs >= 0);
                builder.b = endMs;
                builder.c = bundle.getBoolean(i0_2.d_2.a(2), false);
                builder.d = bundle.getBoolean(i0_2.d_2.a(3), false);
                builder.e = bundle.getBoolean(i0_2.d_2.a(4), false);
                return builder.a();
            }
            case 5: {
                g_2.a_2<r0_2> creator = r0_2.q;
                // Integer.toString with radix 36 turns indices 0 and 1 into the keys "0" and "1".
                // The first key must hold 1. A missing float reads as -1.0f and selects the
                // no-argument constructor; any other value goes to the float constructor.
                n5.a_2.a(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                float f = bundle.getFloat(Integer.toString(1, 36), -1.0f);
                if (f == -1.0f) {
                    return new r0_2();
                }
                return new r0_2(f);
            }
            case 6: {
                // Missing ints default to -1 and missing longs to -9223372036854775807, which is
                // Long.MIN_VALUE + 1. A missing nested item bundle leaves the item null.
                int itemIndex = bundle.getInt(v0_2.e_2.a(0), -1);
                Bundle itemBundle = bundle.getBundle(v0_2.e_2.a(1));
                i0_2 item = itemBundle == null ? null : (i0_2) ((m_2) i0_2.u).j(itemBundle);
                int periodIndex = bundle.getInt(v0_2.e_2.a(2), -1);
                long positionMs = bundle.getLong(v0_2.e_2.a(3), -9223372036854775807L);
                long contentPositionMs = bundle.getLong(v0_2.e_2.a(4), -9223372036854775807L);
                int groupIndex = bundle.getInt(v0_2.e_2.a(5), -1);
                int indexInGroup = bundle.getInt(v0_2.e_2.a(6), -1);
                return new v0_2.e_2(null, itemIndex, item, null, periodIndex, positionMs, contentPositionMs, groupIndex, indexInGroup);
            }
            case 7: {
                p_2 windows = k1_2.a(k1_2.d_2.I, y0_2.j(bundle, k1_2.s(0)));
                p_2 periods = k1_2.a(k1_2.b_2.v, y0_2.j(bundle, k1_2.s(1)));
                int[] intArray = bundle.getIntArray(k1_2.s(2));
                // Without a stored order array, an identity order over the windows is built. For
                // example, 3 windows give {0, 1, 2}.
                if (intArray == null) {
                    int size = ((f0_2) windows).r;
                    intArray = new int[size];
                    for (int i2 = 0; i2 < size; i2++) {
                        intArray[i2] = i2;
                    }
                }
                return new k1_2.c_2(windows, periods, intArray);
            }
            case 8: {
                g_2.a_2<l1_2.a_2> infoCreator = l1_2.a_2.t;
                g_2.a_2<e0_2> trackGroupCreator = e0_2.t;
                Bundle groupBundle = bundle.getBundle(l1_2.a_2.b(0));
                // The group bundle is mandatory and requireNonNull throws without it. Absent
                // support or selection arrays become default-filled arrays of length group.o.
                Objects.requireNonNull(groupBundle);
                e0_2 group = (e0_2) ((m_2) trackGroupCreator).j(groupBundle);
                int[] intArray = bundle.getIntArray(l1_2.a_2.b(1));
                int[] support = intArray == null ? new int[group.o] : intArray;
                boolean[] booleanArray = bundle.getBooleanArray(l1_2.a_2.b(3));
                boolean[] selected = booleanArray == null ? new boolean[group.o] : booleanArray;
                boolean adaptive = bundle.getBoolean(l1_2.a_2.b(4), false);
                return new l1_2.a_2(group, adaptive, support, selected);
            }
            case 14: {
                x4.f0_2 emptyArray = x4.f0_2.r;
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                // A missing list yields an empty container. Otherwise n5.b_2.a converts each
                // parcelable through e0_2.t and the results are copied into an array.
                if (parcelableArrayList == null) {
                    x4.f0_2 groups = new x4.f0_2(new e0_2[0]);
                    return groups;
                }
                x4.f0_2 groups = new x4.f0_2((e0_2[]) n5.b_2.a(e0_2.t, parcelableArrayList).toArray(new e0_2[0]));
                return groups;
            }
            default: {
                // Each of the three ints defaults to -1 when absent, and the byte array stays null
                // when its key is missing.
                int first = bundle.getInt(o5.b_2.c(0), -1);
                int second = bundle.getInt(o5.b_2.c(1), -1);
                int third = bundle.getInt(o5.b_2.c(2), -1);
                byte[] byteArray = bundle.getByteArray(o5.b_2.c(3));
                return new o5.b_2(first, second, third, byteArray);
            }
        }
    }

    @Override
    public j_2[] g() {
        j_2 extractor;
        // Kind 10 and kind 12 choose their own types, and every other kind gets a w_2. The result
        // always holds exactly one element.
        switch (this.kind) {
            case 10:
                extractor = new e4.b_2(0);
                break;
            case 12:
                extractor = new k4.c_2();
                break;
            default:
                extractor = new w_2();
                break;
        }
        return new j_2[]{extractor};
    }

    @Override
    public String h(Object obj) {
        Context context = (Context) obj;
        int i = Build.VERSION.SDK_INT;
        // Features are checked in a fixed priority: television, watch, automotive, then embedded
        // only when SDK_INT is 26 or higher. The first match wins even if several features are
        // present, and a device with none gets the empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
    }

    /**
     * Writes the billing result to the error log under a fixed tag, using the result's string
     * form.
     */
    public void logConsumeResult(a2.f_2 billingResult, String str) {
        Log.e("BillingClientHelper", "handlePurchase: consumeResult :  " + billingResult);
    }

    @Override
    public void e(k_2 k_2Value) {
    }

}
