/*
 * Maps currencies to the integer codes used on the wire, and back again. Each constant stores its
 * code in the public code field, which writers such as CurrencyPaymentGatewaysEntry send. fromCode
 * turns a code that was read back into its constant through a switch that lists every code
 * explicitly. Codes run from 1 to 172 in declaration order with no gaps, so a code equals the
 * constant's ordinal plus one, but nothing here relies on that. Adding a currency means adding
 * both a constant and a matching case, or fromCode will return null for the new code.
 */
package app.payment2;

/**
 * Once serialized, a currency is identified by its numeric code, not by its name or ordinal, so
 * existing codes must stay fixed when constants are reordered or added.
 */
public enum Currency2 {
    /**
     * Codes start at 1 and 0 is not assigned, so fromCode(0) yields null like any other unknown
     * value.
     */
    USD(1),
    EUR(2),
    AED(3),
    AFA(4),
    ALL(5),
    AMD(6),
    ANG(7),
    AOA(8),
    ARS(9),
    AUD(10),
    AWG(11),
    AZN(12),
    BAM(13),
    BBD(14),
    BDT(15),
    BGN(16),
    BHD(17),
    BIF(18),
    BMD(19),
    BND(20),
    BOB(21),
    BRL(22),
    BSD(23),
    BWP(24),
    BYR(25),
    BZD(26),
    CAD(27),
    CDF(28),
    CHF(29),
    CLP(30),
    CNY(31),
    COP(32),
    CRC(33),
    CUP(34),
    CVE(35),
    CYP(36),
    CZK(37),
    DJF(38),
    DKK(39),
    DOP(40),
    DZD(41),
    ECS(42),
    EEK(43),
    EGP(44),
    ERN(45),
    ETB(46),
    FJD(47),
    FKP(48),
    GBP(49),
    GEL(50),
    GHS(51),
    GIP(52),
    GMD(53),
    GNF(54),
    GTQ(55),
    GWP(56),
    GYD(57),
    HKD(58),
    HNL(59),
    HRK(60),
    HTG(61),
    HUF(62),
    IDR(63),
    ILS(64),
    INR(65),
    IQD(66),
    IRR(67),
    ISK(68),
    JMD(69),
    JOD(70),
    JPY(71),
    KES(72),
    KGS(73),
    KHR(74),
    KIP(75),
    KMF(76),
    KPW(77),
    KRW(78),
    KWD(79),
    KYD(80),
    KZT(81),
    LAK(82),
    LBP(83),
    LKR(84),
    LRD(85),
    LSL(86),
    LTL(87),
    LVL(88),
    LYD(89),
    MAD(90),
    MDL(91),
    MGA(92),
    MGF(93),
    MKD(94),
    MMK(95),
    MNT(96),
    MOP(97),
    MRO(98),
    MTL(99),
    MUR(100),
    MVR(101),
    MWK(102),
    MXN(103),
    MYR(104),
    MZM(105),
    NAD(106),
    NGN(107),
    NIO(108),
    NOK(109),
    NPR(110),
    NZD(111),
    OMR(112),
    PAB(113),
    PEN(114),
    PGK(115),
    PHP(116),
    PKR(117),
    PLN(118),
    PYG(119),
    QAR(120),
    RON(121),
    RSD(122),
    RUB(123),
    RWF(124),
    SAR(125),
    SBD(126),
    SCR(127),
    SDD(128),
    SEK(129),
    SGD(130),
    SHP(131),
    SIT(132),
    SKK(133),
    SLL(134),
    SOS(135),
    SRD(136),
    STD(137),
    SVC(138),
    SYP(139),
    SZL(140),
    THB(141),
    TJS(142),
    TMM(143),
    TOP(144),
    TRY(145),
    TTD(146),
    TWD(147),
    TZS(148),
    UAH(149),
    UGX(150),
    UYU(151),
    UZS(152),
    VEF(153),
    VND(154),
    VUV(155),
    WST(156),
    XAF(157),
    XCD(158),
    XOF(159),
    XPF(160),
    YER(161),
    YUM(162),
    ZAR(163),
    ZMK(164),
    ZWD(165),
    /**
     * From here on, codes continue past ZWD's 165 while the names leave alphabetical order, so
     * sorting the constants by name would not sort them by code; for example, BYN is 166 although
     * alphabetically it belongs among the B names.
     */
    BYN(166),
    SDG(167),
    ZMW(168),
    MRU(169),
    TND(170),
    SSP(171),
    MZN(172);

    /**
     * Wire value for this currency; it is public and final, so callers read it directly instead of
     * through a getter.
     */
    public final int code;

    Currency2(int code) {
        this.code = code;
    }

    /**
     * Returns the constant whose code is v, or null when v is outside 1 to 172; callers must
     * handle null, and CurrencyPaymentGatewaysEntry.readField, for example, stores it as is, which
     * leaves the entry incomplete.
     */
    public static Currency2 fromCode(int v) {
        return switch (v) {
		case 1 -> USD;
		case 2 -> EUR;
		case 3 -> AED;
		case 4 -> AFA;
		case 5 -> ALL;
		case 6 -> AMD;
		case 7 -> ANG;
		case 8 -> AOA;
		case 9 -> ARS;
		case 10 -> AUD;
		case 11 -> AWG;
		case 12 -> AZN;
		case 13 -> BAM;
		case 14 -> BBD;
		case 15 -> BDT;
		case 16 -> BGN;
		case 17 -> BHD;
		case 18 -> BIF;
		case 19 -> BMD;
		case 20 -> BND;
		case 21 -> BOB;
		case 22 -> BRL;
		case 23 -> BSD;
		case 24 -> BWP;
		case 25 -> BYR;
		case 26 -> BZD;
		case 27 -> CAD;
		case 28 -> CDF;
		case 29 -> CHF;
		case 30 -> CLP;
		case 31 -> CNY;
		case 32 -> COP;
		case 33 -> CRC;
		case 34 -> CUP;
		case 35 -> CVE;
		case 36 -> CYP;
		case 37 -> CZK;
		case 38 -> DJF;
		case 39 -> DKK;
		case 40 -> DOP;
		case 41 -> DZD;
		case 42 -> ECS;
		case 43 -> EEK;
		case 44 -> EGP;
		case 45 -> ERN;
		case 46 -> ETB;
		case 47 -> FJD;
		case 48 -> FKP;
		case 49 -> GBP;
		case 50 -> GEL;
		case 51 -> GHS;
		case 52 -> GIP;
		case 53 -> GMD;
		case 54 -> GNF;
		case 55 -> GTQ;
		case 56 -> GWP;
		case 57 -> GYD;
		case 58 -> HKD;
		case 59 -> HNL;
		case 60 -> HRK;
		case 61 -> HTG;
		case 62 -> HUF;
		case 63 -> IDR;
		case 64 -> ILS;
		case 65 -> INR;
		case 66 -> IQD;
		case 67 -> IRR;
		case 68 -> ISK;
		case 69 -> JMD;
		case 70 -> JOD;
		case 71 -> JPY;
		case 72 -> KES;
		case 73 -> KGS;
		case 74 -> KHR;
		case 75 -> KIP;
		case 76 -> KMF;
		case 77 -> KPW;
		case 78 -> KRW;
		case 79 -> KWD;
		case 80 -> KYD;
		case 81 -> KZT;
		case 82 -> LAK;
		case 83 -> LBP;
		case 84 -> LKR;
		case 85 -> LRD;
		case 86 -> LSL;
		case 87 -> LTL;
		case 88 -> LVL;
		case 89 -> LYD;
		case 90 -> MAD;
		case 91 -> MDL;
		case 92 -> MGA;
		case 93 -> MGF;
		case 94 -> MKD;
		case 95 -> MMK;
		case 96 -> MNT;
		case 97 -> MOP;
		case 98 -> MRO;
		case 99 -> MTL;
		case 100 -> MUR;
		case 101 -> MVR;
		case 102 -> MWK;
		case 103 -> MXN;
		case 104 -> MYR;
		case 105 -> MZM;
		case 106 -> NAD;
		case 107 -> NGN;
		case 108 -> NIO;
		case 109 -> NOK;
		case 110 -> NPR;
		case 111 -> NZD;
		case 112 -> OMR;
		case 113 -> PAB;
		case 114 -> PEN;
		case 115 -> PGK;
		case 116 -> PHP;
		case 117 -> PKR;
		case 118 -> PLN;
		case 119 -> PYG;
		case 120 -> QAR;
		case 121 -> RON;
		case 122 -> RSD;
		case 123 -> RUB;
		case 124 -> RWF;
		case 125 -> SAR;
		case 126 -> SBD;
		case 127 -> SCR;
		case 128 -> SDD;
		case 129 -> SEK;
		case 130 -> SGD;
		case 131 -> SHP;
		case 132 -> SIT;
		case 133 -> SKK;
		case 134 -> SLL;
		case 135 -> SOS;
		case 136 -> SRD;
		case 137 -> STD;
		case 138 -> SVC;
		case 139 -> SYP;
		case 140 -> SZL;
		case 141 -> THB;
		case 142 -> TJS;
		case 143 -> TMM;
		case 144 -> TOP;
		case 145 -> TRY;
		case 146 -> TTD;
		case 147 -> TWD;
		case 148 -> TZS;
		case 149 -> UAH;
		case 150 -> UGX;
		case 151 -> UYU;
		case 152 -> UZS;
		case 153 -> VEF;
		case 154 -> VND;
		case 155 -> VUV;
		case 156 -> WST;
		case 157 -> XAF;
		case 158 -> XCD;
		case 159 -> XOF;
		case 160 -> XPF;
		case 161 -> YER;
		case 162 -> YUM;
		case 163 -> ZAR;
		case 164 -> ZMK;
		case 165 -> ZWD;
		case 166 -> BYN;
		case 167 -> SDG;
		case 168 -> ZMW;
		case 169 -> MRU;
		case 170 -> TND;
		case 171 -> SSP;
		case 172 -> MZN;
			// Unknown codes, including negative ones, map to null instead of throwing, so reading
			// an unrecognised currency does not fail at this point.
			default -> null;
		};
    }
}
