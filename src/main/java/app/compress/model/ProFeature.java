/*
 * Describes one premium feature: a number, a title and an icon number, read and written by Gson
 * under the JSON keys "id", "title" and "iconId". It is Serializable, so it can be passed whole,
 * for example in a Bundle. equals and hashCode both combine all three fields.
 */
package app.compress.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ProFeature implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("iconId")
    public int iconId;

    public ProFeature(int id, String title, int iconId) {
        this.id = id;
        this.title = title;
        this.iconId = iconId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProFeature)) {
            return false;
        }
        ProFeature proFeature = (ProFeature) obj;
        if (this.id != proFeature.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, proFeature.title)) {
            return false;
        }
        return this.iconId == proFeature.iconId;
    }

    @Override
    public int hashCode() {
        // title must be non-null here, or this throws NullPointerException even though equals
        // accepts null titles; for id 1, title "a" (hash 97) and iconId 2 the result is
        // (31+97)*31+2 = 3970.
        return (this.id * 31 + this.title.hashCode()) * 31 + this.iconId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ProFeature(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", iconId=");
        sb.append(this.iconId);
        sb.append(')');
        return sb.toString();
    }
}
