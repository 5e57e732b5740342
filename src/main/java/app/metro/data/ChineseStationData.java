/*
 * Builds, once, a fixed table of metro stations with Chinese line and station names, keyed by
 * string identifiers, and exposes it through the static stations field. The static initializer
 * turns each entry into a LineStation that holds its key and a one-element list. That list comes
 * from StationBuilder.build, given a parsed timestamp, an empty string, a line name and a station
 * name. All entries then go to StationCollections.of. An exception raised while building is
 * rethrown unchanged through sneakyThrow, so a bad entry fails class initialization instead of
 * leaving a partial table.
 */
package app.metro.data;

import app.cardreader.DateFormats;

import app.actionmode.ListUtil;
import app.metro.builder.StationBuilder;
import app.metro.builder.StationCollections;
import app.metro.model.LineStation;

/**
 * Declared abstract and holding only static members, so it is never instantiated and callers read
 * stations directly.
 */
public abstract class ChineseStationData { // 车站数据类

  /**
   * Typed as Object, so readers must cast it to whatever StationCollections.of actually returns.
   * Being static final and assigned in the initializer, it is set exactly once when the JVM
   * initializes the class. The class-initialization lock makes the finished table visible to every
   * thread that reads it afterwards.
   */
  public static final Object stations;

  static {
    // Every entry is built inside this one try, so a failure in any timestamp parse or constructor
    // abandons the whole table; there is no per-entry fallback.
    try {
      // Each entry has the same shape: the key, then ListUtil.toList around a single
      // StationBuilder.build call taking the parsed timestamp, an empty string, the line name and
      // the station name. Some station names appear under more than one key, and several entries
      // use "*" as the station name; StationCollections.of receives them exactly as written. The
      // English table repeats these keys and timestamps in the same order, so a station added or
      // removed here stays unmatched there until the same change is made in that table.
      stations =
        StationCollections.of(
          new LineStation(
            "1000590017",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2022-04-17T20:00:00+0000"),
                "", "西郊线", "植物园"))),
          new LineStation(
            "112100020020",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-27T20:00:00+0000"),
                "", "2号线", "建国道"))),
          new LineStation(
            "2210000200DB",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-12-28T20:00:00+0000"),
                "", "2号线", "市府广场"))),
          new LineStation(
            "290000020034",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-20T20:00:00+0000"),
                "", "2号线", "徐泾东"))),
          new LineStation(
            "290000020048",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-20T20:00:00+0000"),
                "", "2号线", "东昌路"))),
          new LineStation(
            "290000020063",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-20T20:00:00+0000"),
                "", "2号线", "浦东国际机场"))),
          new LineStation(
            "290000040018",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-20T20:00:00+0000"),
                "", "4号线", "浦电路"))),
          new LineStation(
            "290000060033",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-20T20:00:00+0000"),
                "", "6号线", "源深体育中心"))),
          new LineStation(
            "290000090018",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-20T20:00:00+0000"),
                "", "9号线", "松江南站"))),
          new LineStation(
            "290000150028",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-20T20:00:00+0000"),
                "", "15号线", "华泾西"))),
          new LineStation(
            "290000170022",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-20T20:00:00+0000"),
                "", "17号线", "诸光路"))),
          new LineStation(
            "290000900001",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-20T20:00:00+0000"),
                "", "磁浮线", "浦东国际机场"))),
          new LineStation(
            "305000070064",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-11-30T20:00:00+0000"),
                "", "4号线", "*"))),
          new LineStation(
            "305000070065",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-11-30T20:00:00+0000"),
                "", "4号线", "*"))),
          new LineStation(
            "305000070066",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-11-30T20:00:00+0000"),
                "", "4号线", "*"))),
          new LineStation(
            "305000070067",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-11-30T20:00:00+0000"),
                "", "4号线", "*"))),
          new LineStation(
            "305000070068",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-11-30T20:00:00+0000"),
                "", "4号线", "*"))),
          new LineStation(
            "305000070069",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-11-30T20:00:00+0000"),
                "", "4号线", "*"))),
          new LineStation(
            "305000070070",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-11-30T20:00:00+0000"),
                "", "4号线", "*"))),
          new LineStation(
            "331000060024",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-01-31T20:00:00+0000"),
                "", "6号线", "之浦路"))),
          new LineStation(
            "331000090054",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2022-01-25T20:00:00+0000"),
                "", "9号线", "余杭高铁站"))),
          new LineStation(
            "335000990001",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2022-01-25T20:00:00+0000"),
                "", "杭海城际", "余杭高铁站"))),
          new LineStation(
            "337000870031",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-12-29T20:00:00+0000"),
                "", "2号线", "镜湖医院"))),
          new LineStation(
            "4510030005",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-11-21T20:00:00+0000"),
                "", "3号线", "礼耕路"))),
          new LineStation(
            "55101F",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-06-26T20:00:00+0000"),
                "", "西环线", "*"))),
          new LineStation(
            "7910020015",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2022-09-19T20:00:00+0000"),
                "", "2号线", "北客站"))),
          new LineStation(
            "7910020019",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2023-06-25T20:00:00+0000"),
                "", "2号线", "运动公园"))),
          new LineStation(
            "7910020035",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2023-06-25T20:00:00+0000"),
                "", "2号线", "会展中心"))),
          new LineStation(
            "791000040033",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2022-09-19T20:00:00+0000"),
                "", "4号线", "火车站"))),
          new LineStation(
            "79100004004D",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2022-09-19T20:00:00+0000"),
                "", "4号线", "北客站（北广场）"))),
          new LineStation(
            "79100E0027",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2022-09-19T20:00:00+0000"),
                "", "14号线", "北客站（北广场）")))
        );
    } catch (Throwable undeclared) {
      // Writing throw here lets the compiler see that the catch block never completes normally,
      // which keeps the final field stations definitely assigned after the try; sneakyThrow itself
      // never returns. An exception that is not an Error is wrapped by the JVM in
      // ExceptionInInitializerError, and later uses of the class then fail with
      // NoClassDefFoundError.
      throw sneakyThrow(undeclared);
    }
  }

  // Rethrows a checked exception (e.g. ParseException) without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, and the cast is erased at run time, so
    // the original Throwable propagates with its own type and stack trace while the compiler asks
    // for no throws clause.
    throw (T) thrown;
  }
}
