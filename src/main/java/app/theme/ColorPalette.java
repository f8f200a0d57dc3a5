package app.theme;

import java.util.List;

import kotlin.collections.CollectionsKt;

import m1.m1_2;
import m1.o1_2;

public abstract class ColorPalette {
    /**
     * Each literal is above Integer.MAX_VALUE (2147483647), so it must stay a long literal; as an
     * int it would not compile. Several fields share one value: 01 and 11; 06, 10, 15, 17 and 19;
     * 18, 20, 47, 49 and 54. Editing one field leaves the others unchanged.
     */
    private static final long paletteColor01 = o1_2.d(4294955994L);
    private static final long paletteColor02 = o1_2.d(4294919006L);
    private static final long paletteColor03 = o1_2.d(4293975039L);
    private static final long paletteColor04 = o1_2.d(4281073745L);
    private static final long paletteColor05 = o1_2.d(4284897903L);
    private static final long paletteColor06 = o1_2.d(4294967295L);
    private static final long paletteColor07 = o1_2.d(4293778934L);
    private static final long paletteColor08 = o1_2.d(4279770153L);
    private static final long paletteColor09 = o1_2.d(4286599512L);
    private static final long paletteColor10 = o1_2.d(4294967295L);
    private static final long paletteColor11 = o1_2.d(4294955994L);
    private static final long paletteColor12 = o1_2.d(4281470998L);
    private static final long paletteColor13 = o1_2.d(4290386458L);
    private static final long paletteColor14 = o1_2.d(4294957782L);
    private static final long paletteColor15 = o1_2.d(4294967295L);
    private static final long paletteColor16 = o1_2.d(4282449922L);
    private static final long paletteColor17 = o1_2.d(4294967295L);
    private static final long paletteColor18 = o1_2.d(4280097566L);
    private static final long paletteColor19 = o1_2.d(4294967295L);
    private static final long paletteColor20 = o1_2.d(4280097566L);
    private static final long paletteColor21 = o1_2.d(4294110963L);
    private static final long paletteColor22 = o1_2.d(4283057486L);
    private static final long paletteColor23 = o1_2.d(4285953406L);
    private static final long paletteColor24 = o1_2.d(4294307828L);
    private static final long paletteColor25 = o1_2.d(4281478963L);
    private static final long paletteColor26 = o1_2.d(4292720895L);
    private static final long paletteColor27 = o1_2.d(4278190080L);
    private static final long paletteColor28 = o1_2.d(4285811613L);
    private static final long paletteColor29 = o1_2.d(4293587190L);
    private static final long paletteColor30 = o1_2.d(4278190080L);
    private static final long paletteColor31 = o1_2.d(4284824129L);
    private static final long paletteColor32 = o1_2.d(4294919006L);
    private static final long paletteColor33 = o1_2.d(4284167043L);
    private static final long paletteColor34 = o1_2.d(4293975039L);
    private static final long paletteColor35 = o1_2.d(4291871194L);
    private static final long paletteColor36 = o1_2.d(4281740351L);
    private static final long paletteColor37 = o1_2.d(4283253590L);
    private static final long paletteColor38 = o1_2.d(4293191928L);
    private static final long paletteColor39 = o1_2.d(4294162366L);
    private static final long paletteColor40 = o1_2.d(4283114795L);
    private static final long paletteColor41 = o1_2.d(4284824129L);
    private static final long paletteColor42 = o1_2.d(4294957533L);
    private static final long paletteColor43 = o1_2.d(4294948011L);
    private static final long paletteColor44 = o1_2.d(4287823882L);
    private static final long paletteColor45 = o1_2.d(4285071365L);
    private static final long paletteColor46 = o1_2.d(4294957782L);
    private static final long paletteColor47 = o1_2.d(4280097566L);
    private static final long paletteColor48 = o1_2.d(4293386725L);
    private static final long paletteColor49 = o1_2.d(4280097566L);
    private static final long paletteColor50 = o1_2.d(4293386725L);
    private static final long paletteColor51 = o1_2.d(4281150000L);
    private static final long paletteColor52 = o1_2.d(4291609806L);
    private static final long paletteColor53 = o1_2.d(4287663768L);
    private static final long paletteColor54 = o1_2.d(4280097566L);
    private static final long paletteColor55 = o1_2.d(4293386725L);
    private static final long paletteColor56 = o1_2.d(4285811613L);
    private static final long paletteColor57 = o1_2.d(4278190080L);
    private static final long paletteColor58 = o1_2.d(4292720895L);
    private static final long paletteColor59 = o1_2.d(4282401865L);
    private static final long paletteColor60 = o1_2.d(4278190080L);
    private static final long paletteColor61 = o1_2.d(4284852060L);
    private static final long paletteColor62 = o1_2.d(4292929261L);
    private static final long paletteColor63 = o1_2.d(4287135123L);
    private static final long paletteColor64 = o1_2.d(4278483679L);
    private static final long paletteColor65 = o1_2.d(4294919006L);
    private static final long paletteColor66 = o1_2.d(4293587190L);
    /**
     * Holds ten swatches in this fixed order. Callers that pick a swatch by index depend on both
     * the order and the count. Unlike the fields above, these values are not shared with any named
     * field, so changes here stay local.
     */
    private static final List<m1_2> swatches = CollectionsKt.listOf(new m1_2[]{m1_2.g(o1_2.d(4281167260L)), m1_2.g(o1_2.d(4294141566L)), m1_2.g(o1_2.d(4284984039L)), m1_2.g(o1_2.d(4285319809L)), m1_2.g(o1_2.d(4283637347L)), m1_2.g(o1_2.d(4291830299L)), m1_2.g(o1_2.d(4281556842L)), m1_2.g(o1_2.d(4279184956L)), m1_2.g(o1_2.d(4291579698L)), m1_2.g(o1_2.d(4285631151L))});
    /**
     * Static initializers run top to bottom. A field that swatches needs to read must be declared
     * above it, or swatches would see 0.
     */
    private static final long paletteColor67 = o1_2.d(4281212478L);

    /**
     * Every caller receives the same shared list instance.
     */
    public static final List<m1_2> getSwatches() {
        return swatches;
    }
}
