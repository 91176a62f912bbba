package messages.fleet;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class CurrencyOuterClass {
    private static Descriptors.FileDescriptor descriptor;

    private CurrencyOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public enum Currency implements ProtocolMessageEnum {
        UNKNOWN(0),
        ALL(8),
        DZD(12),
        ARS(32),
        AUD(36),
        BSD(44),
        BHD(48),
        BDT(50),
        AMD(51),
        BBD(52),
        BMD(60),
        BTN(64),
        BOB(68),
        BWP(72),
        BZD(84),
        SBD(90),
        BND(96),
        MMK(104),
        BIF(108),
        KHR(116),
        CAD(124),
        CVE(132),
        KYD(136),
        LKR(144),
        CLP(152),
        CNY(156),
        COP(170),
        KMF(174),
        CRC(188),
        HRK(191),
        CUP(192),
        CZK(203),
        DKK(208),
        DOP(214),
        SVC(222),
        ETB(230),
        ERN(232),
        FKP(238),
        FJD(242),
        DJF(262),
        GMD(270),
        GIP(292),
        GTQ(320),
        GNF(324),
        GYD(328),
        HTG(332),
        HNL(340),
        HKD(344),
        HUF(348),
        ISK(352),
        INR(356),
        IDR(360),
        IRR(364),
        IQD(368),
        ILS(376),
        JMD(388),
        JPY(392),
        KZT(398),
        JOD(400),
        KES(404),
        KPW(408),
        KRW(410),
        KWD(414),
        KGS(417),
        LAK(418),
        LBP(422),
        LSL(426),
        LRD(430),
        LYD(434),
        LTL(440),
        MOP(446),
        MWK(454),
        MYR(458),
        MVR(462),
        MRO(478),
        MUR(480),
        MXN(484),
        MNT(496),
        MDL(498),
        MAD(504),
        OMR(512),
        NAD(516),
        NPR(524),
        ANG(532),
        AWG(533),
        VUV(548),
        NZD(554),
        NIO(558),
        NGN(566),
        NOK(578),
        PKR(586),
        PAB(590),
        PGK(598),
        PYG(600),
        PEN(604),
        PHP(608),
        QAR(634),
        RUB(643),
        RWF(646),
        SHP(654),
        STD(678),
        SAR(682),
        SCR(690),
        SLL(694),
        SGD(702),
        VND(704),
        SOS(706),
        ZAR(710),
        SSP(728),
        SZL(748),
        SEK(752),
        CHF(756),
        SYP(760),
        THB(764),
        TOP(776),
        TTD(780),
        AED(784),
        TND(788),
        UGX(800),
        MKD(807),
        EGP(818),
        GBP(826),
        TZS(834),
        USD(840),
        UYU(858),
        UZS(860),
        WST(882),
        YER(886),
        TWD(901),
        CUC(931),
        ZWL(932),
        TMT(934),
        GHS(936),
        VEF(937),
        SDG(938),
        UYI(940),
        RSD(941),
        MZN(943),
        AZN(944),
        RON(946),
        CHE(947),
        CHW(948),
        TRY(949),
        XAF(950),
        XCD(951),
        XOF(952),
        XPF(953),
        XBA(955),
        XBB(956),
        XBC(957),
        XBD(958),
        XAU(959),
        XDR(960),
        XAG(961),
        XPT(962),
        XPD(964),
        XUA(965),
        ZMW(967),
        SRD(968),
        MGA(969),
        COU(970),
        AFN(971),
        TJS(972),
        AOA(973),
        BYR(974),
        BGN(975),
        CDF(976),
        BAM(977),
        EUR(978),
        MXV(979),
        UAH(980),
        GEL(981),
        BOV(984),
        PLN(985),
        BRL(986),
        CLF(990),
        XSU(994),
        USN(997),
        XTS(963),
        XXX(999),
        UNRECOGNIZED(-1);

        public static final int UNKNOWN_VALUE = 0;
        public static final int ALL_VALUE = 8;
        public static final int DZD_VALUE = 12;
        public static final int ARS_VALUE = 32;
        public static final int AUD_VALUE = 36;
        public static final int BSD_VALUE = 44;
        public static final int BHD_VALUE = 48;
        public static final int BDT_VALUE = 50;
        public static final int AMD_VALUE = 51;
        public static final int BBD_VALUE = 52;
        public static final int BMD_VALUE = 60;
        public static final int BTN_VALUE = 64;
        public static final int BOB_VALUE = 68;
        public static final int BWP_VALUE = 72;
        public static final int BZD_VALUE = 84;
        public static final int SBD_VALUE = 90;
        public static final int BND_VALUE = 96;
        public static final int MMK_VALUE = 104;
        public static final int BIF_VALUE = 108;
        public static final int KHR_VALUE = 116;
        public static final int CAD_VALUE = 124;
        public static final int CVE_VALUE = 132;
        public static final int KYD_VALUE = 136;
        public static final int LKR_VALUE = 144;
        public static final int CLP_VALUE = 152;
        public static final int CNY_VALUE = 156;
        public static final int COP_VALUE = 170;
        public static final int KMF_VALUE = 174;
        public static final int CRC_VALUE = 188;
        public static final int HRK_VALUE = 191;
        public static final int CUP_VALUE = 192;
        public static final int CZK_VALUE = 203;
        public static final int DKK_VALUE = 208;
        public static final int DOP_VALUE = 214;
        public static final int SVC_VALUE = 222;
        public static final int ETB_VALUE = 230;
        public static final int ERN_VALUE = 232;
        public static final int FKP_VALUE = 238;
        public static final int FJD_VALUE = 242;
        public static final int DJF_VALUE = 262;
        public static final int GMD_VALUE = 270;
        public static final int GIP_VALUE = 292;
        public static final int GTQ_VALUE = 320;
        public static final int GNF_VALUE = 324;
        public static final int GYD_VALUE = 328;
        public static final int HTG_VALUE = 332;
        public static final int HNL_VALUE = 340;
        public static final int HKD_VALUE = 344;
        public static final int HUF_VALUE = 348;
        public static final int ISK_VALUE = 352;
        public static final int INR_VALUE = 356;
        public static final int IDR_VALUE = 360;
        public static final int IRR_VALUE = 364;
        public static final int IQD_VALUE = 368;
        public static final int ILS_VALUE = 376;
        public static final int JMD_VALUE = 388;
        public static final int JPY_VALUE = 392;
        public static final int KZT_VALUE = 398;
        public static final int JOD_VALUE = 400;
        public static final int KES_VALUE = 404;
        public static final int KPW_VALUE = 408;
        public static final int KRW_VALUE = 410;
        public static final int KWD_VALUE = 414;
        public static final int KGS_VALUE = 417;
        public static final int LAK_VALUE = 418;
        public static final int LBP_VALUE = 422;
        public static final int LSL_VALUE = 426;
        public static final int LRD_VALUE = 430;
        public static final int LYD_VALUE = 434;
        public static final int LTL_VALUE = 440;
        public static final int MOP_VALUE = 446;
        public static final int MWK_VALUE = 454;
        public static final int MYR_VALUE = 458;
        public static final int MVR_VALUE = 462;
        public static final int MRO_VALUE = 478;
        public static final int MUR_VALUE = 480;
        public static final int MXN_VALUE = 484;
        public static final int MNT_VALUE = 496;
        public static final int MDL_VALUE = 498;
        public static final int MAD_VALUE = 504;
        public static final int OMR_VALUE = 512;
        public static final int NAD_VALUE = 516;
        public static final int NPR_VALUE = 524;
        public static final int ANG_VALUE = 532;
        public static final int AWG_VALUE = 533;
        public static final int VUV_VALUE = 548;
        public static final int NZD_VALUE = 554;
        public static final int NIO_VALUE = 558;
        public static final int NGN_VALUE = 566;
        public static final int NOK_VALUE = 578;
        public static final int PKR_VALUE = 586;
        public static final int PAB_VALUE = 590;
        public static final int PGK_VALUE = 598;
        public static final int PYG_VALUE = 600;
        public static final int PEN_VALUE = 604;
        public static final int PHP_VALUE = 608;
        public static final int QAR_VALUE = 634;
        public static final int RUB_VALUE = 643;
        public static final int RWF_VALUE = 646;
        public static final int SHP_VALUE = 654;
        public static final int STD_VALUE = 678;
        public static final int SAR_VALUE = 682;
        public static final int SCR_VALUE = 690;
        public static final int SLL_VALUE = 694;
        public static final int SGD_VALUE = 702;
        public static final int VND_VALUE = 704;
        public static final int SOS_VALUE = 706;
        public static final int ZAR_VALUE = 710;
        public static final int SSP_VALUE = 728;
        public static final int SZL_VALUE = 748;
        public static final int SEK_VALUE = 752;
        public static final int CHF_VALUE = 756;
        public static final int SYP_VALUE = 760;
        public static final int THB_VALUE = 764;
        public static final int TOP_VALUE = 776;
        public static final int TTD_VALUE = 780;
        public static final int AED_VALUE = 784;
        public static final int TND_VALUE = 788;
        public static final int UGX_VALUE = 800;
        public static final int MKD_VALUE = 807;
        public static final int EGP_VALUE = 818;
        public static final int GBP_VALUE = 826;
        public static final int TZS_VALUE = 834;
        public static final int USD_VALUE = 840;
        public static final int UYU_VALUE = 858;
        public static final int UZS_VALUE = 860;
        public static final int WST_VALUE = 882;
        public static final int YER_VALUE = 886;
        public static final int TWD_VALUE = 901;
        public static final int CUC_VALUE = 931;
        public static final int ZWL_VALUE = 932;
        public static final int TMT_VALUE = 934;
        public static final int GHS_VALUE = 936;
        public static final int VEF_VALUE = 937;
        public static final int SDG_VALUE = 938;
        public static final int UYI_VALUE = 940;
        public static final int RSD_VALUE = 941;
        public static final int MZN_VALUE = 943;
        public static final int AZN_VALUE = 944;
        public static final int RON_VALUE = 946;
        public static final int CHE_VALUE = 947;
        public static final int CHW_VALUE = 948;
        public static final int TRY_VALUE = 949;
        public static final int XAF_VALUE = 950;
        public static final int XCD_VALUE = 951;
        public static final int XOF_VALUE = 952;
        public static final int XPF_VALUE = 953;
        public static final int XBA_VALUE = 955;
        public static final int XBB_VALUE = 956;
        public static final int XBC_VALUE = 957;
        public static final int XBD_VALUE = 958;
        public static final int XAU_VALUE = 959;
        public static final int XDR_VALUE = 960;
        public static final int XAG_VALUE = 961;
        public static final int XPT_VALUE = 962;
        public static final int XTS_VALUE = 963;
        public static final int XPD_VALUE = 964;
        public static final int XUA_VALUE = 965;
        public static final int ZMW_VALUE = 967;
        public static final int SRD_VALUE = 968;
        public static final int MGA_VALUE = 969;
        public static final int COU_VALUE = 970;
        public static final int AFN_VALUE = 971;
        public static final int TJS_VALUE = 972;
        public static final int AOA_VALUE = 973;
        public static final int BYR_VALUE = 974;
        public static final int BGN_VALUE = 975;
        public static final int CDF_VALUE = 976;
        public static final int BAM_VALUE = 977;
        public static final int EUR_VALUE = 978;
        public static final int MXV_VALUE = 979;
        public static final int UAH_VALUE = 980;
        public static final int GEL_VALUE = 981;
        public static final int BOV_VALUE = 984;
        public static final int PLN_VALUE = 985;
        public static final int BRL_VALUE = 986;
        public static final int CLF_VALUE = 990;
        public static final int XSU_VALUE = 994;
        public static final int USN_VALUE = 997;
        public static final int XXX_VALUE = 999;
        private static final Internal.EnumLiteMap<Currency> internalValueMap = new Internal.EnumLiteMap<Currency>() {
            public Currency findValueByNumber(int number) {
                return Currency.forNumber(number);
            }
        };
        private static final Currency[] VALUES = values();
        private final int value;

        Currency(int value) {
            this.value = value;
        }

        @Deprecated
        public static Currency valueOf(int value) {
            return forNumber(value);
        }

        public static Currency forNumber(int value) {
            if (value != 0) {
                if (value == 191) {
                    return HRK;
                }
                if (value == 192) {
                    return CUP;
                }
                if (value == 417) {
                    return KGS;
                }
                if (value == 418) {
                    return LAK;
                }
                if (value == 532) {
                    return ANG;
                }
                if (value == 533) {
                    return AWG;
                }
                if (value == 931) {
                    return CUC;
                }
                if (value == 932) {
                    return ZWL;
                }
                if (value == 940) {
                    return UYI;
                }
                if (value == 941) {
                    return RSD;
                }
                if (value == 943) {
                    return MZN;
                }
                if (value == 944) {
                    return AZN;
                }
                switch (value) {
                    case 0:
                        return UNKNOWN;
                    case 8:
                        return ALL;
                    case 12:
                        return DZD;
                    case 32:
                        return ARS;
                    case 36:
                        return AUD;
                    case 44:
                        return BSD;
                    case 48:
                        return BHD;
                    case 60:
                        return BMD;
                    case 64:
                        return BTN;
                    case 68:
                        return BOB;
                    case 72:
                        return BWP;
                    case 84:
                        return BZD;
                    case 90:
                        return SBD;
                    case 96:
                        return BND;
                    case 104:
                        return MMK;
                    case 108:
                        return BIF;
                    case 116:
                        return KHR;
                    case 124:
                        return CAD;
                    case 132:
                        return CVE;
                    case 136:
                        return KYD;
                    case 144:
                        return LKR;
                    case 152:
                        return CLP;
                    case 156:
                        return CNY;
                    case 170:
                        return COP;
                    case 174:
                        return KMF;
                    case 188:
                        return CRC;
                    case 203:
                        return CZK;
                    case 208:
                        return DKK;
                    case 214:
                        return DOP;
                    case 222:
                        return SVC;
                    case 230:
                        return ETB;
                    case 232:
                        return ERN;
                    case 238:
                        return FKP;
                    case 242:
                        return FJD;
                    case 262:
                        return DJF;
                    case 270:
                        return GMD;
                    case 292:
                        return GIP;
                    case 320:
                        return GTQ;
                    case 324:
                        return GNF;
                    case 328:
                        return GYD;
                    case 332:
                        return HTG;
                    case 340:
                        return HNL;
                    case 344:
                        return HKD;
                    case 348:
                        return HUF;
                    case 352:
                        return ISK;
                    case 356:
                        return INR;
                    case 360:
                        return IDR;
                    case 364:
                        return IRR;
                    case 368:
                        return IQD;
                    case 376:
                        return ILS;
                    case 388:
                        return JMD;
                    case 392:
                        return JPY;
                    case 398:
                        return KZT;
                    case 400:
                        return JOD;
                    case 404:
                        return KES;
                    case 408:
                        return KPW;
                    case 410:
                        return KRW;
                    case 414:
                        return KWD;
                    case 422:
                        return LBP;
                    case 426:
                        return LSL;
                    case 430:
                        return LRD;
                    case 434:
                        return LYD;
                    case 440:
                        return LTL;
                    case 446:
                        return MOP;
                    case 454:
                        return MWK;
                    case 458:
                        return MYR;
                    case 462:
                        return MVR;
                    case 478:
                        return MRO;
                    case 480:
                        return MUR;
                    case 484:
                        return MXN;
                    case 496:
                        return MNT;
                    case 498:
                        return MDL;
                    case 504:
                        return MAD;
                    case 512:
                        return OMR;
                    case 516:
                        return NAD;
                    case 524:
                        return NPR;
                    case 548:
                        return VUV;
                    case 554:
                        return NZD;
                    case 558:
                        return NIO;
                    case 566:
                        return NGN;
                    case 578:
                        return NOK;
                    case 586:
                        return PKR;
                    case 590:
                        return PAB;
                    case 598:
                        return PGK;
                    case 600:
                        return PYG;
                    case 604:
                        return PEN;
                    case 608:
                        return PHP;
                    case 634:
                        return QAR;
                    case 643:
                        return RUB;
                    case 646:
                        return RWF;
                    case 654:
                        return SHP;
                    case 678:
                        return STD;
                    case 682:
                        return SAR;
                    case 690:
                        return SCR;
                    case 694:
                        return SLL;
                    case 702:
                        return SGD;
                    case 704:
                        return VND;
                    case 706:
                        return SOS;
                    case 710:
                        return ZAR;
                    case 728:
                        return SSP;
                    case 748:
                        return SZL;
                    case 752:
                        return SEK;
                    case 756:
                        return CHF;
                    case 760:
                        return SYP;
                    case 764:
                        return THB;
                    case 776:
                        return TOP;
                    case 780:
                        return TTD;
                    case 784:
                        return AED;
                    case 788:
                        return TND;
                    case 800:
                        return UGX;
                    case 807:
                        return MKD;
                    case 818:
                        return EGP;
                    case 826:
                        return GBP;
                    case 834:
                        return TZS;
                    case 840:
                        return USD;
                    case 858:
                        return UYU;
                    case 860:
                        return UZS;
                    case 882:
                        return WST;
                    case 886:
                        return YER;
                    case 901:
                        return TWD;
                    case 934:
                        return TMT;
                    case 955:
                        return XBA;
                    case 956:
                        return XBB;
                    case 957:
                        return XBC;
                    case 958:
                        return XBD;
                    case 959:
                        return XAU;
                    case 960:
                        return XDR;
                    case 961:
                        return XAG;
                    case 962:
                        return XPT;
                    case 963:
                        return XTS;
                    case 964:
                        return XPD;
                    case 965:
                        return XUA;
                    case 967:
                        return ZMW;
                    case 968:
                        return SRD;
                    case 969:
                        return MGA;
                    case 970:
                        return COU;
                    case 971:
                        return AFN;
                    case 972:
                        return TJS;
                    case 973:
                        return AOA;
                    case 974:
                        return BYR;
                    case 975:
                        return BGN;
                    case 976:
                        return CDF;
                    case 977:
                        return BAM;
                    case 978:
                        return EUR;
                    case 979:
                        return MXV;
                    case 980:
                        return UAH;
                    case 981:
                        return GEL;
                    case 984:
                        return BOV;
                    case 985:
                        return PLN;
                    case 986:
                        return BRL;
                    case 990:
                        return CLF;
                    case 994:
                        return XSU;
                    case 997:
                        return USN;
                    case 999:
                        return XXX;
                    default:
                        switch (value) {
                            case 50:
                                return BDT;
                            case 51:
                                return AMD;
                            case 52:
                                return BBD;
                            default:
                                switch (value) {
                                    case 936:
                                        return GHS;
                                    case 937:
                                        return VEF;
                                    case 938:
                                        return SDG;
                                    default:
                                        switch (value) {
                                            case 946:
                                                return RON;
                                            case 947:
                                                return CHE;
                                            case 948:
                                                return CHW;
                                            case 949:
                                                return TRY;
                                            case 950:
                                                return XAF;
                                            case 951:
                                                return XCD;
                                            case 952:
                                                return XOF;
                                            case 953:
                                                return XPF;
                                            default:
                                                return null;
                                        }
                                }
                        }
                }
            }
            return UNKNOWN;
        }

        public static Internal.EnumLiteMap<Currency> internalGetValueMap() {
            return internalValueMap;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) CurrencyOuterClass.getDescriptor().getEnumTypes().get(0);
        }

        public static Currency valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[desc.getIndex()];
            }
        }

        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }
    }

    static {
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                CurrencyOuterClass.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u000ecurrency.proto\u0012\u0005fleet*\u0081\u000e\n\bCurrency\u0012\u000b\n\u0007UNKNOWN\u0010\u0000\u0012\u0007\n\u0003ALL\u0010\b\u0012\u0007\n\u0003DZD\u0010\f\u0012\u0007\n\u0003ARS\u0010 \u0012\u0007\n\u0003AUD\u0010$\u0012\u0007\n\u0003BSD\u0010,\u0012\u0007\n\u0003BHD\u00100\u0012\u0007\n\u0003BDT\u00102\u0012\u0007\n\u0003AMD\u00103\u0012\u0007\n\u0003BBD\u00104\u0012\u0007\n\u0003BMD\u0010<\u0012\u0007\n\u0003BTN\u0010@\u0012\u0007\n\u0003BOB\u0010D\u0012\u0007\n\u0003BWP\u0010H\u0012\u0007\n\u0003BZD\u0010T\u0012\u0007\n\u0003SBD\u0010Z\u0012\u0007\n\u0003BND\u0010`\u0012\u0007\n\u0003MMK\u0010h\u0012\u0007\n\u0003BIF\u0010l\u0012\u0007\n\u0003KHR\u0010t\u0012\u0007\n\u0003CAD\u0010|\u0012\b\n\u0003CVE\u0010\u0084\u0001\u0012\b\n\u0003KYD\u0010\u0088\u0001\u0012\b\n\u0003LKR\u0010\u0090\u0001\u0012\b\n\u0003CLP\u0010\u0098\u0001\u0012\b\n\u0003CNY\u0010\u009c\u0001\u0012\b\n\u0003COP\u0010\u00aa\u0001\u0012\b\n\u0003KMF\u0010\u00ae\u0001\u0012\b\n\u0003CRC\u0010\u00bc\u0001\u0012\b\n\u0003HRK\u0010\u00bf\u0001\u0012\b\n\u0003CUP\u0010\u00c0\u0001\u0012\b\n\u0003CZK\u0010\u00cb\u0001\u0012\b\n\u0003DKK\u0010\u00d0\u0001\u0012\b\n\u0003DOP\u0010\u00d6\u0001\u0012\b\n\u0003SVC\u0010\u00de\u0001\u0012\b\n\u0003ETB\u0010\u00e6\u0001\u0012\b\n\u0003ERN\u0010\u00e8\u0001\u0012\b\n\u0003FKP\u0010\u00ee\u0001\u0012\b\n\u0003FJD\u0010\u00f2\u0001\u0012\b\n\u0003DJF\u0010\u0086\u0002\u0012\b\n\u0003GMD\u0010\u008e\u0002\u0012\b\n\u0003GIP\u0010\u00a4\u0002\u0012\b\n\u0003GTQ\u0010\u00c0\u0002\u0012\b\n\u0003GNF\u0010\u00c4\u0002\u0012\b\n\u0003GYD\u0010\u00c8\u0002\u0012\b\n\u0003HTG\u0010\u00cc\u0002\u0012\b\n\u0003HNL\u0010\u00d4\u0002\u0012\b\n\u0003HKD\u0010\u00d8\u0002\u0012\b\n\u0003HUF\u0010\u00dc\u0002\u0012\b\n\u0003ISK\u0010\u00e0\u0002\u0012\b\n\u0003INR\u0010\u00e4\u0002\u0012\b\n\u0003IDR\u0010\u00e8\u0002\u0012\b\n\u0003IRR\u0010\u00ec\u0002\u0012\b\n\u0003IQD\u0010\u00f0\u0002\u0012\b\n\u0003ILS\u0010\u00f8\u0002\u0012\b\n\u0003JMD\u0010\u0084\u0003\u0012\b\n\u0003JPY\u0010\u0088\u0003\u0012\b\n\u0003KZT\u0010\u008e\u0003\u0012\b\n\u0003JOD\u0010\u0090\u0003\u0012\b\n\u0003KES\u0010\u0094\u0003\u0012\b\n\u0003KPW\u0010\u0098\u0003\u0012\b\n\u0003KRW\u0010\u009a\u0003\u0012\b\n\u0003KWD\u0010\u009e\u0003\u0012\b\n\u0003KGS\u0010\u00a1\u0003\u0012\b\n\u0003LAK\u0010\u00a2\u0003\u0012\b\n\u0003LBP\u0010\u00a6\u0003\u0012\b\n\u0003LSL\u0010\u00aa\u0003\u0012\b\n\u0003LRD\u0010\u00ae\u0003\u0012\b\n\u0003LYD\u0010\u00b2\u0003\u0012\b\n\u0003LTL\u0010\u00b8\u0003\u0012\b\n\u0003MOP\u0010\u00be\u0003\u0012\b\n\u0003MWK\u0010\u00c6\u0003\u0012\b\n\u0003MYR\u0010\u00ca\u0003\u0012\b\n\u0003MVR\u0010\u00ce\u0003\u0012\b\n\u0003MRO\u0010\u00de\u0003\u0012\b\n\u0003MUR\u0010\u00e0\u0003\u0012\b\n\u0003MXN\u0010\u00e4\u0003\u0012\b\n\u0003MNT\u0010\u00f0\u0003\u0012\b\n\u0003MDL\u0010\u00f2\u0003\u0012\b\n\u0003MAD\u0010\u00f8\u0003\u0012\b\n\u0003OMR\u0010\u0080\u0004\u0012\b\n\u0003NAD\u0010\u0084\u0004\u0012\b\n\u0003NPR\u0010\u008c\u0004\u0012\b\n\u0003ANG\u0010\u0094\u0004\u0012\b\n\u0003AWG\u0010\u0095\u0004\u0012\b\n\u0003VUV\u0010\u00a4\u0004\u0012\b\n\u0003NZD\u0010\u00aa\u0004\u0012\b\n\u0003NIO\u0010\u00ae\u0004\u0012\b\n\u0003NGN\u0010\u00b6\u0004\u0012\b\n\u0003NOK\u0010\u00c2\u0004\u0012\b\n\u0003PKR\u0010\u00ca\u0004\u0012\b\n\u0003PAB\u0010\u00ce\u0004\u0012\b\n\u0003PGK\u0010\u00d6\u0004\u0012\b\n\u0003PYG\u0010\u00d8\u0004\u0012\b\n\u0003PEN\u0010\u00dc\u0004\u0012\b\n\u0003PHP\u0010\u00e0\u0004\u0012\b\n\u0003QAR\u0010\u00fa\u0004\u0012\b\n\u0003RUB\u0010\u0083\u0005\u0012\b\n\u0003RWF\u0010\u0086\u0005\u0012\b\n\u0003SHP\u0010\u008e\u0005\u0012\b\n\u0003STD\u0010\u00a6\u0005\u0012\b\n\u0003SAR\u0010\u00aa\u0005\u0012\b\n\u0003SCR\u0010\u00b2\u0005\u0012\b\n\u0003SLL\u0010\u00b6\u0005\u0012\b\n\u0003SGD\u0010\u00be\u0005\u0012\b\n\u0003VND\u0010\u00c0\u0005\u0012\b\n\u0003SOS\u0010\u00c2\u0005\u0012\b\n\u0003ZAR\u0010\u00c6\u0005\u0012\b\n\u0003SSP\u0010\u00d8\u0005\u0012\b\n\u0003SZL\u0010\u00ec\u0005\u0012\b\n\u0003SEK\u0010\u00f0\u0005\u0012\b\n\u0003CHF\u0010\u00f4\u0005\u0012\b\n\u0003SYP\u0010\u00f8\u0005\u0012\b\n\u0003THB\u0010\u00fc\u0005\u0012\b\n\u0003TOP\u0010\u0088\u0006\u0012\b\n\u0003TTD\u0010\u008c\u0006\u0012\b\n\u0003AED\u0010\u0090\u0006\u0012\b\n\u0003TND\u0010\u0094\u0006\u0012\b\n\u0003UGX\u0010\u00a0\u0006\u0012\b\n\u0003MKD\u0010\u00a7\u0006\u0012\b\n\u0003EGP\u0010\u00b2\u0006\u0012\b\n\u0003GBP\u0010\u00ba\u0006\u0012\b\n\u0003TZS\u0010\u00c2\u0006\u0012\b\n\u0003USD\u0010\u00c8\u0006\u0012\b\n\u0003UYU\u0010\u00da\u0006\u0012\b\n\u0003UZS\u0010\u00dc\u0006\u0012\b\n\u0003WST\u0010\u00f2\u0006\u0012\b\n\u0003YER\u0010\u00f6\u0006\u0012\b\n\u0003TWD\u0010\u0085\u0007\u0012\b\n\u0003CUC\u0010\u00a3\u0007\u0012\b\n\u0003ZWL\u0010\u00a4\u0007\u0012\b\n\u0003TMT\u0010\u00a6\u0007\u0012\b\n\u0003GHS\u0010\u00a8\u0007\u0012\b\n\u0003VEF\u0010\u00a9\u0007\u0012\b\n\u0003SDG\u0010\u00aa\u0007\u0012\b\n\u0003UYI\u0010\u00ac\u0007\u0012\b\n\u0003RSD\u0010\u00ad\u0007\u0012\b\n\u0003MZN\u0010\u00af\u0007\u0012\b\n\u0003AZN\u0010\u00b0\u0007\u0012\b\n\u0003RON\u0010\u00b2\u0007\u0012\b\n\u0003CHE\u0010\u00b3\u0007\u0012\b\n\u0003CHW\u0010\u00b4\u0007\u0012\b\n\u0003TRY\u0010\u00b5\u0007\u0012\b\n\u0003XAF\u0010\u00b6\u0007\u0012\b\n\u0003XCD\u0010\u00b7\u0007\u0012\b\n\u0003XOF\u0010\u00b8\u0007\u0012\b\n\u0003XPF\u0010\u00b9\u0007\u0012\b\n\u0003XBA\u0010\u00bb\u0007\u0012\b\n\u0003XBB\u0010\u00bc\u0007\u0012\b\n\u0003XBC\u0010\u00bd\u0007\u0012\b\n\u0003XBD\u0010\u00be\u0007\u0012\b\n\u0003XAU\u0010\u00bf\u0007\u0012\b\n\u0003XDR\u0010\u00c0\u0007\u0012\b\n\u0003XAG\u0010\u00c1\u0007\u0012\b\n\u0003XPT\u0010\u00c2\u0007\u0012\b\n\u0003XPD\u0010\u00c4\u0007\u0012\b\n\u0003XUA\u0010\u00c5\u0007\u0012\b\n\u0003ZMW\u0010\u00c7\u0007\u0012\b\n\u0003SRD\u0010\u00c8\u0007\u0012\b\n\u0003MGA\u0010\u00c9\u0007\u0012\b\n\u0003COU\u0010\u00ca\u0007\u0012\b\n\u0003AFN\u0010\u00cb\u0007\u0012\b\n\u0003TJS\u0010\u00cc\u0007\u0012\b\n\u0003AOA\u0010\u00cd\u0007\u0012\b\n\u0003BYR\u0010\u00ce\u0007\u0012\b\n\u0003BGN\u0010\u00cf\u0007\u0012\b\n\u0003CDF\u0010\u00d0\u0007\u0012\b\n\u0003BAM\u0010\u00d1\u0007\u0012\b\n\u0003EUR\u0010\u00d2\u0007\u0012\b\n\u0003MXV\u0010\u00d3\u0007\u0012\b\n\u0003UAH\u0010\u00d4\u0007\u0012\b\n\u0003GEL\u0010\u00d5\u0007\u0012\b\n\u0003BOV\u0010\u00d8\u0007\u0012\b\n\u0003PLN\u0010\u00d9\u0007\u0012\b\n\u0003BRL\u0010\u00da\u0007\u0012\b\n\u0003CLF\u0010\u00de\u0007\u0012\b\n\u0003XSU\u0010\u00e2\u0007\u0012\b\n\u0003USN\u0010\u00e5\u0007\u0012\b\n\u0003XTS\u0010\u00c3\u0007\u0012\b\n\u0003XXX\u0010\u00e7\u0007B\u001d\n\u000emessages.fleetZ\u0005fleet\u00a2\u0002\u0000\u00ba\u0002\u0000b\u0006proto3"}, new Descriptors.FileDescriptor[0], assigner);
    }
}
