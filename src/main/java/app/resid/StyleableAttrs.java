/*
 * Holds shared int arrays, each listing its values in strictly ascending order, plus int index
 * constants naming positions in three of them: attrsMedium (0 to 7), attrsWide (0 to 15) and
 * attrsBeta (0). Each index constant equals its numeric suffix, so attrsWide[attrsWideIndex11]
 * reads the twelfth entry, 2130969278. The arrays are built when the class initialises, while the
 * index fields are compile-time constants copied into callers, so reading an index alone does not
 * initialise the class. Several values appear in more than one array, and each array literal is
 * its own separate object.
 */
package app.resid;

/**
 * Массивы атрибутов R.styleable и индексы в них.
 */
public abstract class StyleableAttrs {
    /**
     * 29 values; five of them, including the first two and the last, recur in attrsShort, and six
     * consecutive ones (2130968992 to 2130968997) recur in attrsHotel.
     */
    public static final int[] attrsMain = new int[]{
            2130968664,
            2130968672,
            2130968673,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130969071,
            2130969095,
            2130969096,
            2130969133,
            2130969266,
            2130969274,
            2130969286,
            2130969287,
            2130969291,
            2130969311,
            2130969334,
            2130969479,
            2130969615,
            2130969668,
            2130969678,
            2130969679,
            2130969837,
            2130969841,
            2130969984,
            2130970000
    };
    /**
     * Single value, the same one that opens attrsSize.
     */
    public static final int[] attrsSingle = new int[]{
            16842931
    };
    /**
     * Single value; 16843071 appears in no other array here.
     */
    public static final int[] attrsFlag = new int[]{
            16843071
    };
    /**
     * Zero-length: loops over it do nothing, and any index into it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrsEmpty = new int[]{};
    /**
     * Six values; all but 2130968897 also appear in attrsMain, in the same relative order.
     */
    public static final int[] attrsShort = new int[]{
            2130968664,
            2130968672,
            2130968897,
            2130969266,
            2130969841,
            2130970000
    };
    /**
     * Two values; unlike attrsMedium, no index constants name its positions.
     */
    public static final int[] attrsPair = new int[]{
            2130969162,
            2130969318
    };
    /**
     * Eight values; its first, 16842994, is also the middle entry of attrsKilo.
     */
    public static final int[] attrsGroup = new int[]{
            16842994,
            2130968750,
            2130968753,
            2130969468,
            2130969469,
            2130969611,
            2130969765,
            2130969786
    };
    /**
     * Four values; 2130969981 and 2130969982 are adjacent numbers kept side by side by the
     * ascending order.
     */
    public static final int[] attrsBox = new int[]{
            16843033,
            2130969805,
            2130969981,
            2130969982
    };
    /**
     * Four values; its first, 16843074, also sits third in attrsFoxtrot.
     */
    public static final int[] attrsText = new int[]{
            16843074,
            2130969974,
            2130969975,
            2130969976
    };
    /**
     * Seven values opening with 16842804, which also opens attrsList and attrsDelta.
     */
    public static final int[] attrsSpec = new int[]{
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };
    /**
     * 22 values; four of them (2130969240, 2130969250, 2130969887, 2130969944) also form the tail
     * of attrsGolf, while this array keeps two other values between them.
     */
    public static final int[] attrsList = new int[]{
            16842804,
            2130968655,
            2130968656,
            2130968657,
            2130968658,
            2130968659,
            2130969111,
            2130969112,
            2130969114,
            2130969116,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969137,
            2130969202,
            2130969240,
            2130969250,
            2130969366,
            2130969457,
            2130969887,
            2130969944
    };
    /**
     * The longest array, 127 values; its second value, 16842926, also opens attrsWidth, and
     * 2130969286 recurs in attrsMain.
     */
    public static final int[] attrsLarge = new int[]{
            16842839,
            16842926,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968589,
            2130968590,
            2130968591,
            2130968592,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968609,
            2130968610,
            2130968611,
            2130968612,
            2130968613,
            2130968614,
            2130968615,
            2130968616,
            2130968621,
            2130968626,
            2130968627,
            2130968628,
            2130968629,
            2130968652,
            2130968718,
            2130968742,
            2130968743,
            2130968744,
            2130968745,
            2130968746,
            2130968755,
            2130968756,
            2130968831,
            2130968842,
            2130968916,
            2130968917,
            2130968918,
            2130968920,
            2130968921,
            2130968922,
            2130968923,
            2130968948,
            2130968950,
            2130968972,
            2130969007,
            2130969092,
            2130969093,
            2130969094,
            2130969101,
            2130969106,
            2130969126,
            2130969127,
            2130969130,
            2130969131,
            2130969132,
            2130969286,
            2130969305,
            2130969464,
            2130969465,
            2130969466,
            2130969467,
            2130969470,
            2130969471,
            2130969472,
            2130969473,
            2130969474,
            2130969475,
            2130969476,
            2130969477,
            2130969478,
            2130969642,
            2130969643,
            2130969644,
            2130969667,
            2130969669,
            2130969692,
            2130969694,
            2130969695,
            2130969696,
            2130969729,
            2130969730,
            2130969731,
            2130969732,
            2130969797,
            2130969798,
            2130969851,
            2130969910,
            2130969912,
            2130969913,
            2130969914,
            2130969916,
            2130969917,
            2130969918,
            2130969919,
            2130969931,
            2130969933,
            2130970008,
            2130970009,
            2130970011,
            2130970012,
            2130970057,
            2130970071,
            2130970072,
            2130970073,
            2130970074,
            2130970075,
            2130970076,
            2130970077,
            2130970078,
            2130970079,
            2130970080
    };
    /**
     * Single value, not repeated in any other array here.
     */
    public static final int[] attrsSmall = new int[]{
            2130968632
    };
    /**
     * Eight values, each named by one of the attrsMediumIndex constants below, which cover it with
     * no gaps.
     */
    public static final int[] attrsMedium = new int[]{
            2130968662,
            2130968665,
            2130969086,
            2130969087,
            2130969088,
            2130969263,
            2130969360,
            2130969362
    };
    // Индексы в attrsMedium
    public static final int attrsMediumIndex0 = 0;
    /**
     * Compile-time constant: a caller compiled against the value 1 keeps using 1 until it is
     * recompiled, so changing it here does not reach already-compiled callers.
     */
    public static final int attrsMediumIndex1 = 1;
    public static final int attrsMediumIndex2 = 2;
    public static final int attrsMediumIndex3 = 3;
    public static final int attrsMediumIndex4 = 4;
    public static final int attrsMediumIndex5 = 5;
    public static final int attrsMediumIndex6 = 6;
    /**
     * Last valid position: attrsMedium[attrsMediumIndex7] is 2130969362, and index 8 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int attrsMediumIndex7 = 7;
    /**
     * 16 values; nine consecutive numbers, 2130968863 to 2130968871, fill positions 0 to 8.
     */
    public static final int[] attrsWide = new int[]{
            2130968863,
            2130968864,
            2130968865,
            2130968866,
            2130968867,
            2130968868,
            2130968869,
            2130968870,
            2130968871,
            2130969200,
            2130969201,
            2130969278,
            2130969280,
            2130969543,
            2130969753,
            2130969930
    };
    // Индексы в attrsWide
    public static final int attrsWideIndex0 = 0;
    /**
     * Same rules as the attrsMedium indexes: each value equals its suffix, so
     * attrsWide[attrsWideIndex9] is 2130969200.
     */
    public static final int attrsWideIndex1 = 1;
    public static final int attrsWideIndex2 = 2;
    public static final int attrsWideIndex3 = 3;
    public static final int attrsWideIndex4 = 4;
    public static final int attrsWideIndex5 = 5;
    public static final int attrsWideIndex6 = 6;
    public static final int attrsWideIndex7 = 7;
    public static final int attrsWideIndex8 = 8;
    public static final int attrsWideIndex9 = 9;
    public static final int attrsWideIndex10 = 10;
    public static final int attrsWideIndex11 = 11;
    public static final int attrsWideIndex12 = 12;
    public static final int attrsWideIndex13 = 13;
    public static final int attrsWideIndex14 = 14;
    /**
     * Highest valid index; attrsWide[15] is 2130969930.
     */
    public static final int attrsWideIndex15 = 15;
    /**
     * Four consecutive numbers, 2130968880 to 2130968883, in order.
     */
    public static final int[] attrsNested = new int[]{
            2130968880,
            2130968881,
            2130968882,
            2130968883
    };
    /**
     * Five values, none found in any other array here.
     */
    public static final int[] attrsOption = new int[]{
            16843173,
            16843551,
            16844359,
            2130968633,
            2130969359
    };
    /**
     * Four values; its last two, 2130968757 and 2130968758, are consecutive.
     */
    public static final int[] attrsPad = new int[]{
            16843015,
            2130968747,
            2130968757,
            2130968758
    };
    /**
     * Eight values, none repeated elsewhere in this class.
     */
    public static final int[] attrsQuery = new int[]{
            2130968645,
            2130968646,
            2130968693,
            2130968915,
            2130969117,
            2130969256,
            2130969796,
            2130969955
    };
    /**
     * Nine values; 16842927 also opens attrsHotel, 16842948 opens attrsAlpha, and 2130969096
     * recurs in attrsMain.
     */
    public static final int[] attrsRing = new int[]{
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130969096,
            2130969104,
            2130969546,
            2130969758
    };
    /**
     * Four values, the first being attrsSingle's only entry.
     */
    public static final int[] attrsSize = new int[]{
            16842931,
            16842996,
            16842997,
            16843137
    };
    /**
     * Two consecutive numbers, 16843436 and 16843437.
     */
    public static final int[] attrsTitle = new int[]{
            16843436,
            16843437
    };
    /**
     * Six values; five of them also occur in attrsFrame, but 16843232 does not.
     */
    public static final int[] attrsBorder = new int[]{
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };
    /**
     * 23 values: thirteen smaller ones starting at 16842754 come first, then ten larger ones
     * ending at 2130970014.
     */
    public static final int[] attrsFrame = new int[]{
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968597,
            2130968617,
            2130968619,
            2130968634,
            2130968991,
            2130969298,
            2130969299,
            2130969622,
            2130969752,
            2130970014
    };
    /**
     * Nine values; 16843052 to 16843057 form a run of six consecutive numbers.
     */
    public static final int[] attrsWidth = new int[]{
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969676,
            2130969831
    };
    /**
     * Three values; 16843126 also appears in attrsEcho.
     */
    public static final int[] attrsIcon = new int[]{
            16843126,
            16843465,
            2130969631
    };
    public static final int[] attrsTint = new int[]{
            2130969815
    };
    /**
     * Two values with no index constants naming their positions.
     */
    public static final int[] attrsZone = new int[]{
            2130969633,
            2130969640
    };
    /**
     * Twelve values; 2130969191 to 2130969195 form a run of five.
     */
    public static final int[] attrsAlpha = new int[]{
            16842948,
            16842987,
            16842993,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969371,
            2130969709,
            2130969795,
            2130969806
    };
    /**
     * Single value; attrsBetaIndex0 below names its only valid position, 0.
     */
    public static final int[] attrsBeta = new int[]{
            2130969538
    };
    // Индекс в attrsBeta
    public static final int attrsBetaIndex0 = 0;
    /**
     * 29 values, the same length as attrsMain; it shares 16842970 with attrsIndia and 2130968674
     * with attrsJuliet.
     */
    public static final int[] attrsDelta = new int[]{
            16842804,
            16842970,
            16843039,
            16843087,
            16843088,
            16843296,
            16843364,
            2130968637,
            2130968638,
            2130968654,
            2130968663,
            2130968674,
            2130968890,
            2130968979,
            2130969082,
            2130969258,
            2130969264,
            2130969273,
            2130969300,
            2130969368,
            2130969683,
            2130969684,
            2130969726,
            2130969727,
            2130969728,
            2130969836,
            2130969845,
            2130970048,
            2130970063
    };
    /**
     * Five values; 2130969668 also appears in attrsMain and attrsHotel.
     */
    public static final int[] attrsEcho = new int[]{
            16842930,
            16843126,
            16843131,
            16843362,
            2130969668
    };
    /**
     * Fourteen values; 2130969966 to 2130969968 and 2130970032 to 2130970033 are consecutive runs.
     */
    public static final int[] attrsFoxtrot = new int[]{
            16843044,
            16843045,
            16843074,
            2130969764,
            2130969799,
            2130969849,
            2130969850,
            2130969852,
            2130969966,
            2130969967,
            2130969968,
            2130970020,
            2130970032,
            2130970033
    };
    /**
     * Sixteen values, the same length as attrsWide, though no index constants exist for it;
     * 16842901 to 16842904 form a run.
     */
    public static final int[] attrsGolf = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969240,
            2130969250,
            2130969887,
            2130969944
    };
    /**
     * Thirty values; 2130969989 to 2130969994 form a run of six.
     */
    public static final int[] attrsHotel = new int[]{
            16842927,
            16843072,
            2130968748,
            2130968904,
            2130968905,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130969479,
            2130969481,
            2130969536,
            2130969550,
            2130969612,
            2130969613,
            2130969668,
            2130969837,
            2130969839,
            2130969840,
            2130969984,
            2130969989,
            2130969990,
            2130969991,
            2130969992,
            2130969993,
            2130969994,
            2130969997,
            2130969998
    };
    /**
     * Five values; 16842970 also appears in attrsDelta.
     */
    public static final int[] attrsIndia = new int[]{
            16842752,
            16842970,
            2130969635,
            2130969638,
            2130969954
    };
    /**
     * Three values; 2130968674 and 2130968675 are consecutive, and the first is shared with
     * attrsDelta.
     */
    public static final int[] attrsJuliet = new int[]{
            16842964,
            2130968674,
            2130968675
    };
    /**
     * Three values, the last array in the class; 16842960 also appears in attrsBorder and
     * attrsFrame.
     */
    public static final int[] attrsKilo = new int[]{
            16842960,
            16842994,
            16842995
    };
}
