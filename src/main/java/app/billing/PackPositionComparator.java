/*
 * Orders PremiumPackItem objects by ascending position for the pack sort in
 * BillingHelper.buildPacks; any other element type fails the cast.
 */
package app.billing;

import com.tormero.videocompressor.models.PremiumPackItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PackPositionComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((PremiumPackItem) t).getPosition(), ((PremiumPackItem) t2).getPosition());
    }
}
