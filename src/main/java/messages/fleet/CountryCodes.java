package messages.fleet;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class CountryCodes {

    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\n\u0013country_codes.proto\u0012\u0005fleet*\u00e9\u0010\n\u000bCountryCode\u0012\u0018\n\u0014UNKNOWN_COUNTRY_CODE\u0010\u0000\u0012\u0006\n\u0002AD\u0010\u0001\u0012\u0006\n\u0002AE\u0010\u0002\u0012\u0006\n\u0002AF\u0010\u0003\u0012\u0006\n\u0002AG\u0010\u0004\u0012\u0006\n\u0002AL\u0010\u0005\u0012\u0006\n\u0002AO\u0010\u0006\u0012\u0006\n\u0002AQ\u0010\u0007\u0012\u0006\n\u0002AR\u0010\b\u0012\u0006\n\u0002AS\u0010\t\u0012\u0006\n\u0002AT\u0010\n\u0012\u0006\n\u0002AU\u0010\u000b\u0012\u0006\n\u0002BB\u0010\f\u0012\u0006\n\u0002BD\u0010\r\u0012\u0006\n\u0002BE\u0010\u000e\u0012\u0006\n\u0002BG\u0010\u000f\u0012\u0006\n\u0002BH\u0010\u0010\u0012\u0006\n\u0002BI\u0010\u0011\u0012\u0006\n\u0002BM\u0010\u0012\u0012\u0006\n\u0002BN\u0010\u0013\u0012\u0006\n\u0002BO\u0010\u0014\u0012\u0006\n\u0002BR\u0010\u0015\u0012\u0006\n\u0002BS\u0010\u0016\u0012\u0006\n\u0002BT\u0010\u0017\u0012\u0006\n\u0002BV\u0010\u0018\u0012\u0006\n\u0002BW\u0010\u0019\u0012\u0006\n\u0002BY\u0010\u001a\u0012\u0006\n\u0002BZ\u0010\u001b\u0012\u0006\n\u0002CA\u0010\u001c\u0012\u0006\n\u0002CC\u0010\u001d\u0012\u0006\n\u0002CF\u0010\u001e\u0012\u0006\n\u0002CG\u0010\u001f\u0012\u0006\n\u0002CH\u0010 \u0012\u0006\n\u0002CI\u0010!\u0012\u0006\n\u0002CK\u0010\"\u0012\u0006\n\u0002CL\u0010#\u0012\u0006\n\u0002CM\u0010$\u0012\u0006\n\u0002CN\u0010%\u0012\u0006\n\u0002CO\u0010&\u0012\u0006\n\u0002CR\u0010'\u0012\u0006\n\u0002CU\u0010(\u0012\u0006\n\u0002CV\u0010)\u0012\u0006\n\u0002CX\u0010*\u0012\u0006\n\u0002CY\u0010+\u0012\u0006\n\u0002DE\u0010,\u0012\u0006\n\u0002DK\u0010-\u0012\u0006\n\u0002DM\u0010.\u0012\u0006\n\u0002DO\u0010/\u0012\u0006\n\u0002DZ\u00100\u0012\u0006\n\u0002EC\u00101\u0012\u0006\n\u0002EG\u00102\u0012\u0006\n\u0002EH\u00103\u0012\u0006\n\u0002ES\u00104\u0012\u0006\n\u0002ET\u00105\u0012\u0006\n\u0002FI\u00106\u0012\u0006\n\u0002FJ\u00107\u0012\u0006\n\u0002FK\u00108\u0012\u0006\n\u0002FO\u00109\u0012\u0006\n\u0002FR\u0010:\u0012\u0006\n\u0002GA\u0010;\u0012\u0006\n\u0002GB\u0010<\u0012\u0006\n\u0002GD\u0010=\u0012\u0006\n\u0002GF\u0010>\u0012\u0006\n\u0002GH\u0010?\u0012\u0006\n\u0002GI\u0010@\u0012\u0006\n\u0002GL\u0010A\u0012\u0006\n\u0002GM\u0010B\u0012\u0006\n\u0002GN\u0010C\u0012\u0006\n\u0002GP\u0010D\u0012\u0006\n\u0002GQ\u0010E\u0012\u0006\n\u0002GR\u0010F\u0012\u0006\n\u0002GT\u0010G\u0012\u0006\n\u0002GU\u0010H\u0012\u0006\n\u0002GW\u0010I\u0012\u0006\n\u0002GY\u0010J\u0012\u0006\n\u0002HK\u0010K\u0012\u0006\n\u0002HM\u0010L\u0012\u0006\n\u0002HN\u0010M\u0012\u0006\n\u0002HT\u0010N\u0012\u0006\n\u0002HU\u0010O\u0012\u0006\n\u0002ID\u0010P\u0012\u0006\n\u0002IE\u0010Q\u0012\u0006\n\u0002IL\u0010R\u0012\u0006\n\u0002IN\u0010S\u0012\u0006\n\u0002IO\u0010T\u0012\u0006\n\u0002IQ\u0010U\u0012\u0006\n\u0002IR\u0010V\u0012\u0006\n\u0002IS\u0010W\u0012\u0006\n\u0002IT\u0010X\u0012\u0006\n\u0002JM\u0010Y\u0012\u0006\n\u0002JO\u0010Z\u0012\u0006\n\u0002JP\u0010[\u0012\u0006\n\u0002KE\u0010\\\u0012\u0006\n\u0002KH\u0010]\u0012\u0006\n\u0002KM\u0010^\u0012\u0006\n\u0002KN\u0010_\u0012\u0006\n\u0002KP\u0010`\u0012\u0006\n\u0002KR\u0010a\u0012\u0006\n\u0002KW\u0010b\u0012\u0006\n\u0002KY\u0010c\u0012\u0006\n\u0002LA\u0010d\u0012\u0006\n\u0002LB\u0010e\u0012\u0006\n\u0002LC\u0010f\u0012\u0006\n\u0002LI\u0010g\u0012\u0006\n\u0002LK\u0010h\u0012\u0006\n\u0002LR\u0010i\u0012\u0006\n\u0002LS\u0010j\u0012\u0006\n\u0002LU\u0010k\u0012\u0006\n\u0002LY\u0010l\u0012\u0006\n\u0002MA\u0010m\u0012\u0006\n\u0002MC\u0010n\u0012\u0006\n\u0002MG\u0010o\u0012\u0006\n\u0002ML\u0010p\u0012\u0006\n\u0002MN\u0010q\u0012\u0006\n\u0002MO\u0010r\u0012\u0006\n\u0002MQ\u0010s\u0012\u0006\n\u0002MR\u0010t\u0012\u0006\n\u0002MS\u0010u\u0012\u0006\n\u0002MT\u0010v\u0012\u0006\n\u0002MU\u0010w\u0012\u0006\n\u0002MV\u0010x\u0012\u0006\n\u0002MW\u0010y\u0012\u0006\n\u0002MX\u0010z\u0012\u0006\n\u0002MY\u0010{\u0012\u0006\n\u0002MZ\u0010|\u0012\u0006\n\u0002NA\u0010}\u0012\u0006\n\u0002NC\u0010~\u0012\u0006\n\u0002NE\u0010\u007f\u0012\u0007\n\u0002NF\u0010\u0080\u0001\u0012\u0007\n\u0002NG\u0010\u0081\u0001\u0012\u0007\n\u0002NI\u0010\u0082\u0001\u0012\u0007\n\u0002NL\u0010\u0083\u0001\u0012\u0007\n\u0002NO\u0010\u0084\u0001\u0012\u0007\n\u0002NP\u0010\u0085\u0001\u0012\u0007\n\u0002NR\u0010\u0086\u0001\u0012\u0007\n\u0002NU\u0010\u0087\u0001\u0012\u0007\n\u0002NZ\u0010\u0088\u0001\u0012\u0007\n\u0002OM\u0010\u0089\u0001\u0012\u0007\n\u0002PA\u0010\u008a\u0001\u0012\u0007\n\u0002PE\u0010\u008b\u0001\u0012\u0007\n\u0002PF\u0010\u008c\u0001\u0012\u0007\n\u0002PG\u0010\u008d\u0001\u0012\u0007\n\u0002PH\u0010\u008e\u0001\u0012\u0007\n\u0002PK\u0010\u008f\u0001\u0012\u0007\n\u0002PL\u0010\u0090\u0001\u0012\u0007\n\u0002PM\u0010\u0091\u0001\u0012\u0007\n\u0002PN\u0010\u0092\u0001\u0012\u0007\n\u0002PR\u0010\u0093\u0001\u0012\u0007\n\u0002PT\u0010\u0094\u0001\u0012\u0007\n\u0002PY\u0010\u0095\u0001\u0012\u0007\n\u0002QA\u0010\u0096\u0001\u0012\u0007\n\u0002RE\u0010\u0097\u0001\u0012\u0007\n\u0002RO\u0010\u0098\u0001\u0012\u0007\n\u0002RW\u0010\u0099\u0001\u0012\u0007\n\u0002SA\u0010\u009a\u0001\u0012\u0007\n\u0002SB\u0010\u009b\u0001\u0012\u0007\n\u0002SC\u0010\u009c\u0001\u0012\u0007\n\u0002SD\u0010\u009d\u0001\u0012\u0007\n\u0002SE\u0010\u009e\u0001\u0012\u0007\n\u0002SG\u0010\u009f\u0001\u0012\u0007\n\u0002SH\u0010\u00a0\u0001\u0012\u0007\n\u0002SJ\u0010\u00a1\u0001\u0012\u0007\n\u0002SL\u0010\u00a2\u0001\u0012\u0007\n\u0002SM\u0010\u00a3\u0001\u0012\u0007\n\u0002SN\u0010\u00a4\u0001\u0012\u0007\n\u0002SO\u0010\u00a5\u0001\u0012\u0007\n\u0002SR\u0010\u00a6\u0001\u0012\u0007\n\u0002ST\u0010\u00a7\u0001\u0012\u0007\n\u0002SV\u0010\u00a8\u0001\u0012\u0007\n\u0002SY\u0010\u00a9\u0001\u0012\u0007\n\u0002SZ\u0010\u00aa\u0001\u0012\u0007\n\u0002TC\u0010\u00ab\u0001\u0012\u0007\n\u0002TD\u0010\u00ac\u0001\u0012\u0007\n\u0002TG\u0010\u00ad\u0001\u0012\u0007\n\u0002TH\u0010\u00ae\u0001\u0012\u0007\n\u0002TK\u0010\u00af\u0001\u0012\u0007\n\u0002TN\u0010\u00b0\u0001\u0012\u0007\n\u0002TO\u0010\u00b1\u0001\u0012\u0007\n\u0002TR\u0010\u00b2\u0001\u0012\u0007\n\u0002TT\u0010\u00b3\u0001\u0012\u0007\n\u0002TW\u0010\u00b4\u0001\u0012\u0007\n\u0002TZ\u0010\u00b5\u0001\u0012\u0007\n\u0002UA\u0010\u00b6\u0001\u0012\u0007\n\u0002UG\u0010\u00b7\u0001\u0012\u0007\n\u0002US\u0010\u00b8\u0001\u0012\u0007\n\u0002UY\u0010\u00b9\u0001\u0012\u0007\n\u0002VA\u0010\u00ba\u0001\u0012\u0007\n\u0002VC\u0010\u00bb\u0001\u0012\u0007\n\u0002VE\u0010\u00bc\u0001\u0012\u0007\n\u0002VG\u0010\u00bd\u0001\u0012\u0007\n\u0002VI\u0010\u00be\u0001\u0012\u0007\n\u0002VN\u0010\u00bf\u0001\u0012\u0007\n\u0002WF\u0010\u00c0\u0001\u0012\u0007\n\u0002WS\u0010\u00c1\u0001\u0012\u0007\n\u0002YE\u0010\u00c2\u0001\u0012\u0007\n\u0002ZA\u0010\u00c3\u0001\u0012\u0007\n\u0002ZM\u0010\u00c4\u0001\u0012\u0007\n\u0002BJ\u0010\u00c5\u0001\u0012\u0007\n\u0002DJ\u0010\u00c6\u0001\u0012\u0007\n\u0002TV\u0010\u00c7\u0001\u0012\u0007\n\u0002KI\u0010\u00c8\u0001\u0012\u0007\n\u0002TF\u0010\u00c9\u0001\u0012\u0007\n\u0002VU\u0010\u00ca\u0001\u0012\u0007\n\u0002ZW\u0010\u00cb\u0001\u0012\u0007\n\u0002BF\u0010\u00cc\u0001\u0012\u0007\n\u0002AI\u0010\u00cd\u0001\u0012\u0007\n\u0002AW\u0010\u00ce\u0001\u0012\u0007\n\u0002FM\u0010\u00cf\u0001\u0012\u0007\n\u0002MH\u0010\u00d0\u0001\u0012\u0007\n\u0002MP\u0010\u00d1\u0001\u0012\u0007\n\u0002PW\u0010\u00d2\u0001\u0012\u0007\n\u0002UM\u0010\u00d3\u0001\u0012\u0007\n\u0002MM\u0010\u00d4\u0001\u0012\u0007\n\u0002AM\u0010\u00d5\u0001\u0012\u0007\n\u0002AZ\u0010\u00d6\u0001\u0012\u0007\n\u0002BA\u0010\u00d7\u0001\u0012\u0007\n\u0002EE\u0010\u00d8\u0001\u0012\u0007\n\u0002GE\u0010\u00d9\u0001\u0012\u0007\n\u0002HR\u0010\u00da\u0001\u0012\u0007\n\u0002KG\u0010\u00db\u0001\u0012\u0007\n\u0002KZ\u0010\u00dc\u0001\u0012\u0007\n\u0002LT\u0010\u00dd\u0001\u0012\u0007\n\u0002LV\u0010\u00de\u0001\u0012\u0007\n\u0002MD\u0010\u00df\u0001\u0012\u0007\n\u0002RU\u0010\u00e0\u0001\u0012\u0007\n\u0002SI\u0010\u00e1\u0001\u0012\u0007\n\u0002TJ\u0010\u00e2\u0001\u0012\u0007\n\u0002TM\u0010\u00e3\u0001\u0012\u0007\n\u0002UZ\u0010\u00e4\u0001\u0012\u0007\n\u0002CZ\u0010\u00e5\u0001\u0012\u0007\n\u0002ER\u0010\u00e6\u0001\u0012\u0007\n\u0002GS\u0010\u00e7\u0001\u0012\u0007\n\u0002MK\u0010\u00e8\u0001\u0012\u0007\n\u0002SK\u0010\u00e9\u0001\u0012\u0007\n\u0002YT\u0010\u00ea\u0001\u0012\u0007\n\u0002CD\u0010\u00eb\u0001\u0012\u0007\n\u0002PS\u0010\u00ec\u0001\u0012\u0007\n\u0002TL\u0010\u00ed\u0001\u0012\u0007\n\u0002AX\u0010\u00ee\u0001\u0012\u0007\n\u0002GG\u0010\u00ef\u0001\u0012\u0007\n\u0002IM\u0010\u00f0\u0001\u0012\u0007\n\u0002JE\u0010\u00f1\u0001\u0012\u0007\n\u0002ME\u0010\u00f2\u0001\u0012\u0007\n\u0002RS\u0010\u00f3\u0001\u0012\u0007\n\u0002BL\u0010\u00f4\u0001\u0012\u0007\n\u0002MF\u0010\u00f5\u0001\u0012\u0007\n\u0002BQ\u0010\u00f6\u0001\u0012\u0007\n\u0002CW\u0010\u00f7\u0001\u0012\u0007\n\u0002SX\u0010\u00f8\u0001\u0012\u0007\n\u0002SS\u0010\u00f9\u0001B\u001d\n\u000emessages.fleetZ\u0005fleet\u00a2\u0002\u0000\u00ba\u0002\u0000b\u0006proto3"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                CountryCodes.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }

    private CountryCodes() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public enum CountryCode implements ProtocolMessageEnum {
        UNKNOWN_COUNTRY_CODE(0),
        AD(1),
        AE(2),
        AF(3),
        AG(4),
        AL(5),
        AO(6),
        AQ(7),
        AR(8),
        AS(9),
        AT(10),
        AU(11),
        BB(12),
        BD(13),
        BE(14),
        BG(15),
        BH(16),
        BI(17),
        BM(18),
        BN(19),
        BO(20),
        BR(21),
        BS(22),
        BT(23),
        BV(24),
        BW(25),
        BY(26),
        BZ(27),
        CA(28),
        CC(29),
        CF(30),
        CG(31),
        CH(32),
        CI(33),
        CK(34),
        CL(35),
        CM(36),
        CN(37),
        CO(38),
        CR(39),
        CU(40),
        CV(41),
        CX(42),
        CY(43),
        DE(44),
        DK(45),
        DM(46),
        DO(47),
        DZ(48),
        EC(49),
        EG(50),
        EH(51),
        ES(52),
        ET(53),
        FI(54),
        FJ(55),
        FK(56),
        FO(57),
        FR(58),
        GA(59),
        GB(60),
        GD(61),
        GF(62),
        GH(63),
        GI(64),
        GL(65),
        GM(66),
        GN(67),
        GP(68),
        GQ(69),
        GR(70),
        GT(71),
        GU(72),
        GW(73),
        GY(74),
        HK(75),
        HM(76),
        HN(77),
        HT(78),
        HU(79),
        ID(80),
        IE(81),
        IL(82),
        IN(83),
        IO(84),
        IQ(85),
        IR(86),
        IS(87),
        IT(88),
        JM(89),
        JO(90),
        JP(91),
        KE(92),
        KH(93),
        KM(94),
        KN(95),
        KP(96),
        KR(97),
        KW(98),
        KY(99),
        LA(100),
        LB(101),
        LC(102),
        LI(103),
        LK(104),
        LR(105),
        LS(106),
        LU(107),
        LY(108),
        MA(109),
        MC(110),
        MG(111),
        ML(112),
        MN(113),
        MO(114),
        MQ(115),
        MR(116),
        MS(117),
        MT(118),
        MU(119),
        MV(120),
        MW(121),
        MX(122),
        MY(123),
        MZ(124),
        NA(125),
        NC(126),
        NE(127),
        NF(128),
        NG(129),
        NI(130),
        NL(131),
        NO(132),
        NP(133),
        NR(134),
        NU(135),
        NZ(136),
        OM(137),
        PA(138),
        PE(139),
        PF(140),
        PG(141),
        PH(142),
        PK(143),
        PL(144),
        PM(145),
        PN(146),
        PR(147),
        PT(148),
        PY(149),
        QA(150),
        RE(151),
        RO(152),
        RW(153),
        SA(154),
        SB(155),
        SC(156),
        SD(157),
        SE(158),
        SG(159),
        SH(160),
        SJ(161),
        SL(162),
        SM(163),
        SN(164),
        SO(165),
        SR(166),
        ST(167),
        SV(168),
        SY(169),
        SZ(170),
        TC(171),
        TD(172),
        TG(173),
        TH(174),
        TK(175),
        TN(176),
        TO(177),
        TR(178),
        TT(179),
        TW(180),
        TZ(181),
        UA(182),
        UG(183),
        US(184),
        UY(185),
        VA(186),
        VC(187),
        VE(188),
        VG(189),
        VI(190),
        VN(191),
        WF(192),
        WS(193),
        YE(194),
        ZA(195),
        ZM(196),
        BJ(197),
        DJ(198),
        TV(199),
        KI(200),
        TF(201),
        VU(202),
        ZW(203),
        BF(204),
        AI(205),
        AW(206),
        FM(207),
        MH(208),
        MP(209),
        PW(210),
        UM(211),
        MM(212),
        AM(213),
        AZ(214),
        BA(215),
        EE(216),
        GE(217),
        HR(218),
        KG(219),
        KZ(220),
        LT(221),
        LV(222),
        MD(223),
        RU(224),
        SI(225),
        TJ(226),
        TM(227),
        UZ(228),
        CZ(229),
        ER(230),
        GS(231),
        MK(232),
        SK(233),
        YT(234),
        CD(235),
        PS(236),
        TL(237),
        AX(238),
        GG(239),
        IM(240),
        JE(241),
        ME(242),
        RS(243),
        BL(244),
        MF(245),
        BQ(246),
        CW(247),
        SX(248),
        SS(249),
        UNRECOGNIZED(-1);

        public static final int AD_VALUE = 1;
        public static final int AE_VALUE = 2;
        public static final int AF_VALUE = 3;
        public static final int AG_VALUE = 4;
        public static final int AI_VALUE = 205;
        public static final int AL_VALUE = 5;
        public static final int AM_VALUE = 213;
        public static final int AO_VALUE = 6;
        public static final int AQ_VALUE = 7;
        public static final int AR_VALUE = 8;
        public static final int AS_VALUE = 9;
        public static final int AT_VALUE = 10;
        public static final int AU_VALUE = 11;
        public static final int AW_VALUE = 206;
        public static final int AX_VALUE = 238;
        public static final int AZ_VALUE = 214;
        public static final int BA_VALUE = 215;
        public static final int BB_VALUE = 12;
        public static final int BD_VALUE = 13;
        public static final int BE_VALUE = 14;
        public static final int BF_VALUE = 204;
        public static final int BG_VALUE = 15;
        public static final int BH_VALUE = 16;
        public static final int BI_VALUE = 17;
        public static final int BJ_VALUE = 197;
        public static final int BL_VALUE = 244;
        public static final int BM_VALUE = 18;
        public static final int BN_VALUE = 19;
        public static final int BO_VALUE = 20;
        public static final int BQ_VALUE = 246;
        public static final int BR_VALUE = 21;
        public static final int BS_VALUE = 22;
        public static final int BT_VALUE = 23;
        public static final int BV_VALUE = 24;
        public static final int BW_VALUE = 25;
        public static final int BY_VALUE = 26;
        public static final int BZ_VALUE = 27;
        public static final int CA_VALUE = 28;
        public static final int CC_VALUE = 29;
        public static final int CD_VALUE = 235;
        public static final int CF_VALUE = 30;
        public static final int CG_VALUE = 31;
        public static final int CH_VALUE = 32;
        public static final int CI_VALUE = 33;
        public static final int CK_VALUE = 34;
        public static final int CL_VALUE = 35;
        public static final int CM_VALUE = 36;
        public static final int CN_VALUE = 37;
        public static final int CO_VALUE = 38;
        public static final int CR_VALUE = 39;
        public static final int CU_VALUE = 40;
        public static final int CV_VALUE = 41;
        public static final int CW_VALUE = 247;
        public static final int CX_VALUE = 42;
        public static final int CY_VALUE = 43;
        public static final int CZ_VALUE = 229;
        public static final int DE_VALUE = 44;
        public static final int DJ_VALUE = 198;
        public static final int DK_VALUE = 45;
        public static final int DM_VALUE = 46;
        public static final int DO_VALUE = 47;
        public static final int DZ_VALUE = 48;
        public static final int EC_VALUE = 49;
        public static final int EE_VALUE = 216;
        public static final int EG_VALUE = 50;
        public static final int EH_VALUE = 51;
        public static final int ER_VALUE = 230;
        public static final int ES_VALUE = 52;
        public static final int ET_VALUE = 53;
        public static final int FI_VALUE = 54;
        public static final int FJ_VALUE = 55;
        public static final int FK_VALUE = 56;
        public static final int FM_VALUE = 207;
        public static final int FO_VALUE = 57;
        public static final int FR_VALUE = 58;
        public static final int GA_VALUE = 59;
        public static final int GB_VALUE = 60;
        public static final int GD_VALUE = 61;
        public static final int GE_VALUE = 217;
        public static final int GF_VALUE = 62;
        public static final int GG_VALUE = 239;
        public static final int GH_VALUE = 63;
        public static final int GI_VALUE = 64;
        public static final int GL_VALUE = 65;
        public static final int GM_VALUE = 66;
        public static final int GN_VALUE = 67;
        public static final int GP_VALUE = 68;
        public static final int GQ_VALUE = 69;
        public static final int GR_VALUE = 70;
        public static final int GS_VALUE = 231;
        public static final int GT_VALUE = 71;
        public static final int GU_VALUE = 72;
        public static final int GW_VALUE = 73;
        public static final int GY_VALUE = 74;
        public static final int HK_VALUE = 75;
        public static final int HM_VALUE = 76;
        public static final int HN_VALUE = 77;
        public static final int HR_VALUE = 218;
        public static final int HT_VALUE = 78;
        public static final int HU_VALUE = 79;
        public static final int ID_VALUE = 80;
        public static final int IE_VALUE = 81;
        public static final int IL_VALUE = 82;
        public static final int IM_VALUE = 240;
        public static final int IN_VALUE = 83;
        public static final int IO_VALUE = 84;
        public static final int IQ_VALUE = 85;
        public static final int IR_VALUE = 86;
        public static final int IS_VALUE = 87;
        public static final int IT_VALUE = 88;
        public static final int JE_VALUE = 241;
        public static final int JM_VALUE = 89;
        public static final int JO_VALUE = 90;
        public static final int JP_VALUE = 91;
        public static final int KE_VALUE = 92;
        public static final int KG_VALUE = 219;
        public static final int KH_VALUE = 93;
        public static final int KI_VALUE = 200;
        public static final int KM_VALUE = 94;
        public static final int KN_VALUE = 95;
        public static final int KP_VALUE = 96;
        public static final int KR_VALUE = 97;
        public static final int KW_VALUE = 98;
        public static final int KY_VALUE = 99;
        public static final int KZ_VALUE = 220;
        public static final int LA_VALUE = 100;
        public static final int LB_VALUE = 101;
        public static final int LC_VALUE = 102;
        public static final int LI_VALUE = 103;
        public static final int LK_VALUE = 104;
        public static final int LR_VALUE = 105;
        public static final int LS_VALUE = 106;
        public static final int LT_VALUE = 221;
        public static final int LU_VALUE = 107;
        public static final int LV_VALUE = 222;
        public static final int LY_VALUE = 108;
        public static final int MA_VALUE = 109;
        public static final int MC_VALUE = 110;
        public static final int MD_VALUE = 223;
        public static final int ME_VALUE = 242;
        public static final int MF_VALUE = 245;
        public static final int MG_VALUE = 111;
        public static final int MH_VALUE = 208;
        public static final int MK_VALUE = 232;
        public static final int ML_VALUE = 112;
        public static final int MM_VALUE = 212;
        public static final int MN_VALUE = 113;
        public static final int MO_VALUE = 114;
        public static final int MP_VALUE = 209;
        public static final int MQ_VALUE = 115;
        public static final int MR_VALUE = 116;
        public static final int MS_VALUE = 117;
        public static final int MT_VALUE = 118;
        public static final int MU_VALUE = 119;
        public static final int MV_VALUE = 120;
        public static final int MW_VALUE = 121;
        public static final int MX_VALUE = 122;
        public static final int MY_VALUE = 123;
        public static final int MZ_VALUE = 124;
        public static final int NA_VALUE = 125;
        public static final int NC_VALUE = 126;
        public static final int NE_VALUE = 127;
        public static final int NF_VALUE = 128;
        public static final int NG_VALUE = 129;
        public static final int NI_VALUE = 130;
        public static final int NL_VALUE = 131;
        public static final int NO_VALUE = 132;
        public static final int NP_VALUE = 133;
        public static final int NR_VALUE = 134;
        public static final int NU_VALUE = 135;
        public static final int NZ_VALUE = 136;
        public static final int OM_VALUE = 137;
        public static final int PA_VALUE = 138;
        public static final int PE_VALUE = 139;
        public static final int PF_VALUE = 140;
        public static final int PG_VALUE = 141;
        public static final int PH_VALUE = 142;
        public static final int PK_VALUE = 143;
        public static final int PL_VALUE = 144;
        public static final int PM_VALUE = 145;
        public static final int PN_VALUE = 146;
        public static final int PR_VALUE = 147;
        public static final int PS_VALUE = 236;
        public static final int PT_VALUE = 148;
        public static final int PW_VALUE = 210;
        public static final int PY_VALUE = 149;
        public static final int QA_VALUE = 150;
        public static final int RE_VALUE = 151;
        public static final int RO_VALUE = 152;
        public static final int RS_VALUE = 243;
        public static final int RU_VALUE = 224;
        public static final int RW_VALUE = 153;
        public static final int SA_VALUE = 154;
        public static final int SB_VALUE = 155;
        public static final int SC_VALUE = 156;
        public static final int SD_VALUE = 157;
        public static final int SE_VALUE = 158;
        public static final int SG_VALUE = 159;
        public static final int SH_VALUE = 160;
        public static final int SI_VALUE = 225;
        public static final int SJ_VALUE = 161;
        public static final int SK_VALUE = 233;
        public static final int SL_VALUE = 162;
        public static final int SM_VALUE = 163;
        public static final int SN_VALUE = 164;
        public static final int SO_VALUE = 165;
        public static final int SR_VALUE = 166;
        public static final int SS_VALUE = 249;
        public static final int ST_VALUE = 167;
        public static final int SV_VALUE = 168;
        public static final int SX_VALUE = 248;
        public static final int SY_VALUE = 169;
        public static final int SZ_VALUE = 170;
        public static final int TC_VALUE = 171;
        public static final int TD_VALUE = 172;
        public static final int TF_VALUE = 201;
        public static final int TG_VALUE = 173;
        public static final int TH_VALUE = 174;
        public static final int TJ_VALUE = 226;
        public static final int TK_VALUE = 175;
        public static final int TL_VALUE = 237;
        public static final int TM_VALUE = 227;
        public static final int TN_VALUE = 176;
        public static final int TO_VALUE = 177;
        public static final int TR_VALUE = 178;
        public static final int TT_VALUE = 179;
        public static final int TV_VALUE = 199;
        public static final int TW_VALUE = 180;
        public static final int TZ_VALUE = 181;
        public static final int UA_VALUE = 182;
        public static final int UG_VALUE = 183;
        public static final int UM_VALUE = 211;
        public static final int UNKNOWN_COUNTRY_CODE_VALUE = 0;
        public static final int US_VALUE = 184;
        public static final int UY_VALUE = 185;
        public static final int UZ_VALUE = 228;
        public static final int VA_VALUE = 186;
        public static final int VC_VALUE = 187;
        public static final int VE_VALUE = 188;
        public static final int VG_VALUE = 189;
        public static final int VI_VALUE = 190;
        public static final int VN_VALUE = 191;
        public static final int VU_VALUE = 202;
        public static final int WF_VALUE = 192;
        public static final int WS_VALUE = 193;
        public static final int YE_VALUE = 194;
        public static final int YT_VALUE = 234;
        public static final int ZA_VALUE = 195;
        public static final int ZM_VALUE = 196;
        public static final int ZW_VALUE = 203;
        private static final Internal.EnumLiteMap<CountryCode> internalValueMap = new Internal.EnumLiteMap<CountryCode>() {
            public CountryCode findValueByNumber(int number) {
                return CountryCode.forNumber(number);
            }
        };
        private static final CountryCode[] VALUES = values();
        private final int value;

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static CountryCode valueOf(int number) {
            return forNumber(number);
        }

        public static CountryCode forNumber(int number) {
            switch (number) {
                case 0:
                    return UNKNOWN_COUNTRY_CODE;
                case 1:
                    return AD;
                case 2:
                    return AE;
                case 3:
                    return AF;
                case 4:
                    return AG;
                case 5:
                    return AL;
                case 6:
                    return AO;
                case 7:
                    return AQ;
                case 8:
                    return AR;
                case 9:
                    return AS;
                case 10:
                    return AT;
                case 11:
                    return AU;
                case 12:
                    return BB;
                case 13:
                    return BD;
                case 14:
                    return BE;
                case 15:
                    return BG;
                case 16:
                    return BH;
                case 17:
                    return BI;
                case 18:
                    return BM;
                case 19:
                    return BN;
                case 20:
                    return BO;
                case 21:
                    return BR;
                case 22:
                    return BS;
                case 23:
                    return BT;
                case 24:
                    return BV;
                case 25:
                    return BW;
                case 26:
                    return BY;
                case 27:
                    return BZ;
                case 28:
                    return CA;
                case 29:
                    return CC;
                case 30:
                    return CF;
                case 31:
                    return CG;
                case 32:
                    return CH;
                case 33:
                    return CI;
                case 34:
                    return CK;
                case 35:
                    return CL;
                case 36:
                    return CM;
                case 37:
                    return CN;
                case 38:
                    return CO;
                case 39:
                    return CR;
                case 40:
                    return CU;
                case 41:
                    return CV;
                case 42:
                    return CX;
                case 43:
                    return CY;
                case 44:
                    return DE;
                case 45:
                    return DK;
                case 46:
                    return DM;
                case 47:
                    return DO;
                case 48:
                    return DZ;
                case 49:
                    return EC;
                case 50:
                    return EG;
                case 51:
                    return EH;
                case 52:
                    return ES;
                case 53:
                    return ET;
                case 54:
                    return FI;
                case 55:
                    return FJ;
                case 56:
                    return FK;
                case 57:
                    return FO;
                case 58:
                    return FR;
                case 59:
                    return GA;
                case 60:
                    return GB;
                case 61:
                    return GD;
                case 62:
                    return GF;
                case 63:
                    return GH;
                case 64:
                    return GI;
                case 65:
                    return GL;
                case 66:
                    return GM;
                case 67:
                    return GN;
                case 68:
                    return GP;
                case 69:
                    return GQ;
                case 70:
                    return GR;
                case 71:
                    return GT;
                case 72:
                    return GU;
                case 73:
                    return GW;
                case 74:
                    return GY;
                case 75:
                    return HK;
                case 76:
                    return HM;
                case 77:
                    return HN;
                case 78:
                    return HT;
                case 79:
                    return HU;
                case 80:
                    return ID;
                case 81:
                    return IE;
                case 82:
                    return IL;
                case 83:
                    return IN;
                case 84:
                    return IO;
                case 85:
                    return IQ;
                case 86:
                    return IR;
                case 87:
                    return IS;
                case 88:
                    return IT;
                case 89:
                    return JM;
                case 90:
                    return JO;
                case 91:
                    return JP;
                case 92:
                    return KE;
                case 93:
                    return KH;
                case 94:
                    return KM;
                case 95:
                    return KN;
                case 96:
                    return KP;
                case 97:
                    return KR;
                case 98:
                    return KW;
                case 99:
                    return KY;
                case 100:
                    return LA;
                case 101:
                    return LB;
                case 102:
                    return LC;
                case 103:
                    return LI;
                case 104:
                    return LK;
                case 105:
                    return LR;
                case 106:
                    return LS;
                case 107:
                    return LU;
                case 108:
                    return LY;
                case 109:
                    return MA;
                case 110:
                    return MC;
                case 111:
                    return MG;
                case 112:
                    return ML;
                case 113:
                    return MN;
                case 114:
                    return MO;
                case 115:
                    return MQ;
                case 116:
                    return MR;
                case 117:
                    return MS;
                case 118:
                    return MT;
                case 119:
                    return MU;
                case 120:
                    return MV;
                case 121:
                    return MW;
                case 122:
                    return MX;
                case 123:
                    return MY;
                case 124:
                    return MZ;
                case 125:
                    return NA;
                case 126:
                    return NC;
                case 127:
                    return NE;
                case 128:
                    return NF;
                case 129:
                    return NG;
                case 130:
                    return NI;
                case 131:
                    return NL;
                case 132:
                    return NO;
                case 133:
                    return NP;
                case 134:
                    return NR;
                case 135:
                    return NU;
                case 136:
                    return NZ;
                case 137:
                    return OM;
                case 138:
                    return PA;
                case 139:
                    return PE;
                case 140:
                    return PF;
                case 141:
                    return PG;
                case 142:
                    return PH;
                case 143:
                    return PK;
                case 144:
                    return PL;
                case 145:
                    return PM;
                case 146:
                    return PN;
                case 147:
                    return PR;
                case 148:
                    return PT;
                case 149:
                    return PY;
                case 150:
                    return QA;
                case 151:
                    return RE;
                case 152:
                    return RO;
                case 153:
                    return RW;
                case 154:
                    return SA;
                case 155:
                    return SB;
                case 156:
                    return SC;
                case 157:
                    return SD;
                case 158:
                    return SE;
                case 159:
                    return SG;
                case 160:
                    return SH;
                case 161:
                    return SJ;
                case 162:
                    return SL;
                case 163:
                    return SM;
                case 164:
                    return SN;
                case 165:
                    return SO;
                case 166:
                    return SR;
                case 167:
                    return ST;
                case 168:
                    return SV;
                case 169:
                    return SY;
                case 170:
                    return SZ;
                case 171:
                    return TC;
                case 172:
                    return TD;
                case 173:
                    return TG;
                case 174:
                    return TH;
                case 175:
                    return TK;
                case 176:
                    return TN;
                case 177:
                    return TO;
                case 178:
                    return TR;
                case 179:
                    return TT;
                case 180:
                    return TW;
                case 181:
                    return TZ;
                case 182:
                    return UA;
                case 183:
                    return UG;
                case 184:
                    return US;
                case 185:
                    return UY;
                case 186:
                    return VA;
                case 187:
                    return VC;
                case 188:
                    return VE;
                case 189:
                    return VG;
                case 190:
                    return VI;
                case 191:
                    return VN;
                case 192:
                    return WF;
                case 193:
                    return WS;
                case 194:
                    return YE;
                case 195:
                    return ZA;
                case 196:
                    return ZM;
                case 197:
                    return BJ;
                case 198:
                    return DJ;
                case 199:
                    return TV;
                case 200:
                    return KI;
                case 201:
                    return TF;
                case 202:
                    return VU;
                case 203:
                    return ZW;
                case 204:
                    return BF;
                case 205:
                    return AI;
                case 206:
                    return AW;
                case 207:
                    return FM;
                case 208:
                    return MH;
                case 209:
                    return MP;
                case 210:
                    return PW;
                case 211:
                    return UM;
                case 212:
                    return MM;
                case 213:
                    return AM;
                case 214:
                    return AZ;
                case 215:
                    return BA;
                case 216:
                    return EE;
                case 217:
                    return GE;
                case 218:
                    return HR;
                case 219:
                    return KG;
                case 220:
                    return KZ;
                case 221:
                    return LT;
                case 222:
                    return LV;
                case 223:
                    return MD;
                case 224:
                    return RU;
                case 225:
                    return SI;
                case 226:
                    return TJ;
                case 227:
                    return TM;
                case 228:
                    return UZ;
                case 229:
                    return CZ;
                case 230:
                    return ER;
                case 231:
                    return GS;
                case 232:
                    return MK;
                case 233:
                    return SK;
                case 234:
                    return YT;
                case 235:
                    return CD;
                case 236:
                    return PS;
                case 237:
                    return TL;
                case 238:
                    return AX;
                case 239:
                    return GG;
                case 240:
                    return IM;
                case 241:
                    return JE;
                case 242:
                    return ME;
                case 243:
                    return RS;
                case 244:
                    return BL;
                case 245:
                    return MF;
                case 246:
                    return BQ;
                case 247:
                    return CW;
                case 248:
                    return SX;
                case 249:
                    return SS;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<CountryCode> internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return CountryCodes.getDescriptor().getEnumTypes().get(0);
        }

        public static CountryCode valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[desc.getIndex()];
            }
        }

        private CountryCode(int value) {
            this.value = value;
        }
    }
}
