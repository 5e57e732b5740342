/*
 * Builds a fixed lookup table of metro stations with Traditional Chinese line and station names,
 * keyed by identifier strings, once when the class initializes. It keeps the same keys, build
 * calls and line numbering as the sibling table, with names in 號線, 站 and 國 forms. It also adds two
 * keys, 7910020015 and 791000040033, so a lookup that finds a station here can miss in the other
 * table. The 31 one-station entries go to StationCollections.mapOf, and the result is published
 * through the single static field. Any parse failure is rethrown unchecked, and the class then
 * fails to initialize.
 */
package app.metro.data;

import app.cardreader.DateFormats;

import app.actionmode.ListUtil;
import app.metro.builder.StationBuilder;
import app.metro.builder.StationCollections;
import app.metro.model.LineStation;

import java.text.DateFormat;

/**
 * Abstract with only static members, so it cannot be created with new. Touching the class for the
 * first time runs the static block that builds the table.
 */
public abstract class StationDataZhHant {
    /**
     * Written exactly once by the static block and typed as Object, so callers must cast it to
     * whatever mapOf returns. Names repeat under different lines: 北客站（北廣場） appears under both 4號線
     * and 14號線, and 餘杭高鐵站 under 9號線 and 杭海城際. Only the key tells these entries apart.
     */
    public static final Object stations;

    static {
        // The checked ParseException from DateFormat.parse cannot escape a static initializer.
        // Every Throwable is therefore caught and rethrown below.
        try {
            // One shared formatter parses every timestamp. Changing a timestamp string's shape
            // without matching the formatter's pattern makes parse throw and stops the class from
            // loading.
            DateFormat format = DateFormats.iso8601;
            // Keys are distinct within this table, and each list holds exactly one station. The
            // seven consecutive keys ending 064 through 070 all map to 4號線 with the literal name
            // "*". Keeping the key set aligned with the sibling table, apart from the two extra
            // keys, keeps the results of both locales comparable.
            stations = StationCollections.mapOf(
                    new LineStation("1000590017", ListUtil.listOf(
                            StationBuilder.build(format.parse("2022-04-17T20:00:00+0000"), "", "西郊線", "植物園")
                    )),
                    new LineStation("112100020020", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-27T20:00:00+0000"), "", "2號線", "建國道")
                    )),
                    new LineStation("2210000200DB", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-12-28T20:00:00+0000"), "", "2號線", "市府廣場")
                    )),
                    new LineStation("290000020034", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-20T20:00:00+0000"), "", "2號線", "徐涇東")
                    )),
                    new LineStation("290000020048", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-20T20:00:00+0000"), "", "2號線", "東昌路")
                    )),
                    new LineStation("290000020063", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-20T20:00:00+0000"), "", "2號線", "浦東國際機場")
                    )),
                    new LineStation("290000040018", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-20T20:00:00+0000"), "", "4號線", "浦電路")
                    )),
                    new LineStation("290000060033", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-20T20:00:00+0000"), "", "6號線", "源深體育中心")
                    )),
                    new LineStation("290000090018", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-20T20:00:00+0000"), "", "9號線", "松江南站")
                    )),
                    new LineStation("290000150028", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-20T20:00:00+0000"), "", "15號線", "華涇西")
                    )),
                    new LineStation("290000170022", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-20T20:00:00+0000"), "", "17號線", "諸光路")
                    )),
                    new LineStation("290000900001", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-20T20:00:00+0000"), "", "磁浮線", "浦東國際機場")
                    )),
                    new LineStation("305000070064", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-11-30T20:00:00+0000"), "", "4號線", "*")
                    )),
                    new LineStation("305000070065", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-11-30T20:00:00+0000"), "", "4號線", "*")
                    )),
                    new LineStation("305000070066", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-11-30T20:00:00+0000"), "", "4號線", "*")
                    )),
                    new LineStation("305000070067", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-11-30T20:00:00+0000"), "", "4號線", "*")
                    )),
                    new LineStation("305000070068", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-11-30T20:00:00+0000"), "", "4號線", "*")
                    )),
                    new LineStation("305000070069", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-11-30T20:00:00+0000"), "", "4號線", "*")
                    )),
                    new LineStation("305000070070", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-11-30T20:00:00+0000"), "", "4號線", "*")
                    )),
                    new LineStation("331000060024", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-01-31T20:00:00+0000"), "", "6號線", "之浦路")
                    )),
                    new LineStation("331000090054", ListUtil.listOf(
                            StationBuilder.build(format.parse("2022-01-25T20:00:00+0000"), "", "9號線", "餘杭高鐵站")
                    )),
                    new LineStation("335000990001", ListUtil.listOf(
                            StationBuilder.build(format.parse("2022-01-25T20:00:00+0000"), "", "杭海城際", "餘杭高鐵站")
                    )),
                    new LineStation("337000870031", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-12-29T20:00:00+0000"), "", "2號線", "鏡湖醫院")
                    )),
                    new LineStation("4510030005", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-11-21T20:00:00+0000"), "", "3號線", "禮耕路")
                    )),
                    new LineStation("55101F", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-06-26T20:00:00+0000"), "", "西環線", "*")
                    )),
                    new LineStation("7910020015", ListUtil.listOf(
                            StationBuilder.build(format.parse("2022-09-19T20:00:00+0000"), "", "2號線", "北客站")
                    )),
                    new LineStation("7910020019", ListUtil.listOf(
                            StationBuilder.build(format.parse("2023-06-25T20:00:00+0000"), "", "2號線", "運動公園")
                    )),
                    new LineStation("7910020035", ListUtil.listOf(
                            StationBuilder.build(format.parse("2023-06-25T20:00:00+0000"), "", "2號線", "會展中心")
                    )),
                    new LineStation("791000040033", ListUtil.listOf(
                            StationBuilder.build(format.parse("2022-09-19T20:00:00+0000"), "", "4號線", "火車站")
                    )),
                    new LineStation("79100004004D", ListUtil.listOf(
                            StationBuilder.build(format.parse("2022-09-19T20:00:00+0000"), "", "4號線", "北客站（北廣場）")
                    )),
                    new LineStation("79100E0027", ListUtil.listOf(
                            StationBuilder.build(format.parse("2022-09-19T20:00:00+0000"), "", "14號線", "北客站（北廣場）")
                    ))
            );
        } catch (Throwable thrown) {
            // Because sneakyThrow never returns, the throw statement only marks this path as
            // abrupt so the final field counts as definitely assigned. A non-Error throwable
            // reaches callers wrapped in ExceptionInInitializerError. After that, any later access
            // fails with NoClassDefFoundError.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the original throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Inference binds T to RuntimeException at the call site, and generic erasure removes the
        // cast at runtime. The original throwable therefore leaves unchanged, checked or not,
        // without a ClassCastException.
        throw (T) thrown;
    }
}
