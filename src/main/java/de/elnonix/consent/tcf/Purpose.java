/*
 * Enumerates ten processing purposes with ids 1 to 10. Each purpose encodes through the TCValue6
 * default, and it maps to a bit-mask position one below its id, so sets of purposes can be written
 * as masks. Serialization is routed to PurposeSerializer.
 */
package de.elnonix.consent.tcf;

import de.elnonix.consent.domain.PurposeSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable(with = PurposeSerializer.class)
public enum Purpose implements BitMaskOffset, TCValue6 {

    StoreInformation(1),

    SelectBasicAds(2),
    CreatePersonalizedAdsProfile(3),
    SelectPersonalisedAds(4),

    CreatePersonalizedContentProfile(5),
    SelectPersonalizedContent(6),

    MeasureAdPerformance(7),
    MeasureContentPerformance(8),

    ApplyMarketResearch(9),
    DevelopAndImproveProducts(10);

    public static final Companion Companion = new Companion();
    private final int value;

    Purpose(int value) {
        this.value = value;
    }

    @Override
    public void encode(TCEncoder encoder) {
        TCValue6.DefaultImpls.encode(this, encoder);
    }

    // Bit position of the purpose, purpose ids start at 1
    @Override
    public int getOffset() {
        // Id 1 maps to bit 0 and id 10 to bit 9, matching the zero-based index that the mask
        // encoder sets.
        return getValue() - 1;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static final class Companion {

        private Companion() {}

        public final KSerializer<Purpose> serializer() {
            // Returns PurposeSerializer, the same serializer the class annotation names, so both
            // lookups agree.
            return PurposeSerializer.INSTANCE;
        }
    }
}
