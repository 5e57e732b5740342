/*
 * Builds a fixed lookup table of metro stations with Traditional Chinese line and station names,
 * keyed by identifier strings, once when the class initializes. Each of the 29 keys is wrapped
 * with a one-element list. That list holds a station built from a parsed timestamp, an empty
 * string, a line name and a station name. The entries go to StationCollections.mapOf, and its
 * result is published through the single static field. Any parse failure is rethrown unchecked, so
 * the class fails to initialize rather than exposing a partial table.
 */
package app.metro.data;

import app.cardreader.DateFormats;

import app.actionmode.ListUtil;
import app.metro.builder.StationBuilder;
import app.metro.builder.StationCollections;
import app.metro.model.LineStation;

import java.text.DateFormat;

/**
 * Abstract with only static members, so it cannot be created with new. The first access to the
 * class runs the static block that fills the table.
 */
public abstract class StationDataJa {
    /**
     * Assigned exactly once in the static block and typed as Object, so callers cast it to
     * whatever mapOf returns. A station name can appear under several keys with different lines:
     * 浦東国際空港 is on both 2号線 and リニア線, so only the key identifies an entry.
     */
    public static final Object stations;

    static {
        // DateFormat.parse declares the checked ParseException, which a static initializer may not
        // let escape. The whole build is therefore wrapped in a try that catches every Throwable.
        try {
            // All entries parse with this one formatter. Every timestamp string must keep matching
            // its pattern, or parse throws and the class fails to load.
            DateFormat format = DateFormats.iso8601;
            // Keys are distinct within this table, and each list holds exactly one station. The
            // seven consecutive keys ending 064 through 070 all map to 4号線 with the literal name
            // "*". A new entry is one more LineStation argument with the same four-argument build
            // call.
            stations = StationCollections.mapOf(
                    new LineStation("1000590017", ListUtil.listOf(
                            StationBuilder.build(format.parse("2022-04-17T20:00:00+0000"), "", "西郊線", "植物園")
                    )),
                    new LineStation("112100020020", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-27T20:00:00+0000"), "", "2号線", "建国道")
                    )),
                    new LineStation("2210000200DB", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-12-28T20:00:00+0000"), "", "2号線", "市府広場")
                    )),
                    new LineStation("290000020034", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-20T20:00:00+0000"), "", "2号線", "徐涇東")
                    )),
                    new LineStation("290000020048", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-20T20:00:00+0000"), "", "2号線", "東昌路")
                    )),
                    new LineStation("290000020063", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-20T20:00:00+0000"), "", "2号線", "浦東国際空港")
                    )),
                    new LineStation("290000040018", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-20T20:00:00+0000"), "", "4号線", "浦電路")
                    )),
                    new LineStation("290000060033", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-20T20:00:00+0000"), "", "6号線", "源深体育中心")
                    )),
                    new LineStation("290000090018", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-20T20:00:00+0000"), "", "9号線", "松江南駅")
                    )),
                    new LineStation("290000150028", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-20T20:00:00+0000"), "", "15号線", "華涇西")
                    )),
                    new LineStation("290000170022", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-20T20:00:00+0000"), "", "17号線", "諸光路")
                    )),
                    new LineStation("290000900001", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-09-20T20:00:00+0000"), "", "リニア線", "浦東国際空港")
                    )),
                    new LineStation("305000070064", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-11-30T20:00:00+0000"), "", "4号線", "*")
                    )),
                    new LineStation("305000070065", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-11-30T20:00:00+0000"), "", "4号線", "*")
                    )),
                    new LineStation("305000070066", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-11-30T20:00:00+0000"), "", "4号線", "*")
                    )),
                    new LineStation("305000070067", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-11-30T20:00:00+0000"), "", "4号線", "*")
                    )),
                    new LineStation("305000070068", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-11-30T20:00:00+0000"), "", "4号線", "*")
                    )),
                    new LineStation("305000070069", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-11-30T20:00:00+0000"), "", "4号線", "*")
                    )),
                    new LineStation("305000070070", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-11-30T20:00:00+0000"), "", "4号線", "*")
                    )),
                    new LineStation("331000060024", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-01-31T20:00:00+0000"), "", "6号線", "之浦路")
                    )),
                    new LineStation("331000090054", ListUtil.listOf(
                            StationBuilder.build(format.parse("2022-01-25T20:00:00+0000"), "", "9号線", "余杭高鉄駅")
                    )),
                    new LineStation("335000990001", ListUtil.listOf(
                            StationBuilder.build(format.parse("2022-01-25T20:00:00+0000"), "", "杭海線", "余杭高鉄駅")
                    )),
                    new LineStation("337000870031", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-12-29T20:00:00+0000"), "", "2号線", "鏡湖医院")
                    )),
                    new LineStation("4510030005", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-11-21T20:00:00+0000"), "", "3号線", "礼耕路")
                    )),
                    new LineStation("55101F", ListUtil.listOf(
                            StationBuilder.build(format.parse("2024-06-26T20:00:00+0000"), "", "西環線", "*")
                    )),
                    new LineStation("7910020019", ListUtil.listOf(
                            StationBuilder.build(format.parse("2023-06-25T20:00:00+0000"), "", "2号線", "運動公園")
                    )),
                    new LineStation("7910020035", ListUtil.listOf(
                            StationBuilder.build(format.parse("2023-06-25T20:00:00+0000"), "", "2号線", "会展センター")
                    )),
                    new LineStation("79100004004D", ListUtil.listOf(
                            StationBuilder.build(format.parse("2022-09-19T20:00:00+0000"), "", "4号線", "西安北駅（北広場）")
                    )),
                    new LineStation("79100E0027", ListUtil.listOf(
                            StationBuilder.build(format.parse("2022-09-19T20:00:00+0000"), "", "14号線", "西安北駅（北広場）")
                    ))
            );
        } catch (Throwable thrown) {
            // The throw keyword tells the compiler this branch never completes normally, which
            // keeps the final field definitely assigned. The JVM wraps a non-Error throwable from
            // here in ExceptionInInitializerError, and later uses of the class fail with
            // NoClassDefFoundError.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the original throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased at runtime. A
        // checked ParseException therefore passes through with no throws clause and no
        // ClassCastException.
        throw (T) thrown;
    }
}
