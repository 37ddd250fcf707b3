/*
 * Holds four nullable values that describe one compression's progress: a progress object, a header
 * number, a warning text and a done text. The no-argument constructor sets all four to null.
 * equals, hashCode and toString all cover the same four fields in the same order, so two
 * containers are equal exactly when every field matches, with two nulls counting as a match.
 */
package app.compress.model;

import com.tormero.videocompressor.models.CompressProgress;

import kotlin.jvm.internal.Intrinsics;

public final class CompressProgressContainer {

    /**
     * Every field is public and mutable, so changing one after the object is stored in a
     * hash-based collection changes its hashCode and the collection can no longer find it.
     */
    public CompressProgress compressProgress;

    public Integer header;

    public String warningText;

    public String doneText;

    public CompressProgressContainer() {
        this(null, null, null, null);
    }

    public CompressProgressContainer(CompressProgress compressProgress, Integer header, String warningText, String doneText) {
        this.compressProgress = compressProgress;
        this.header = header;
        this.warningText = warningText;
        this.doneText = doneText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompressProgressContainer)) {
            return false;
        }
        CompressProgressContainer compressProgressContainer = (CompressProgressContainer) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // argument, so a null field only matches another null field.
        if (!Intrinsics.areEqual(this.compressProgress, compressProgressContainer.compressProgress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.header, compressProgressContainer.header)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.warningText, compressProgressContainer.warningText)) {
            return false;
        }
        return Intrinsics.areEqual(this.doneText, compressProgressContainer.doneText);
    }

    @Override
    public int hashCode() {
        CompressProgress progress = this.compressProgress;
        // A null field contributes 0, and each running total is multiplied by 31 before the next
        // field is added; with all four fields null the result is ((0*31+0)*31+0)*31+0 = 0.
        int hashCode = (progress == null ? 0 : progress.hashCode()) * 31;
        Integer headerValue = this.header;
        int headerHash = (hashCode + (headerValue == null ? 0 : headerValue.hashCode())) * 31;
        String warning = this.warningText;
        int warningHash = (headerHash + (warning == null ? 0 : warning.hashCode())) * 31;
        String done = this.doneText;
        return warningHash + (done != null ? done.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CompressProgressContainer(compressProgress=");
        sb.append(this.compressProgress);
        sb.append(", header=");
        sb.append(this.header);
        sb.append(", warningText=");
        sb.append(this.warningText);
        sb.append(", doneText=");
        sb.append(this.doneText);
        sb.append(')');
        return sb.toString();
    }
}
