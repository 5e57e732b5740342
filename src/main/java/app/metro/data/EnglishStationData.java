/*
 * Builds, once, the English-named counterpart of the Chinese station table: the same keys, with
 * the same timestamps and in the same order, but with English or romanized line and station names.
 * The static initializer wraps each key and a one-element list from StationBuilder.build in a
 * LineStation, and passes all of them to StationCollections.of. The result is published through
 * the static stations field. If any parse or constructor call throws, sneakyThrow passes that
 * exception straight out of class initialization, so the table is either complete or the class
 * cannot be used.
 */
package app.metro.data;

import app.cardreader.DateFormats;

import app.actionmode.ListUtil;
import app.metro.builder.StationBuilder;
import app.metro.builder.StationCollections;
import app.metro.model.LineStation;

/**
 * Abstract and static-only, so it serves purely as a holder for the stations table and is never
 * instantiated.
 */
public abstract class EnglishStationData { // 车站数据类

  /**
   * Holds the result of StationCollections.of under the type Object, so each reader must cast it
   * to the real collection type. The JVM assigns it once during class initialization, and it is
   * visible to all threads once that initialization has finished.
   */
  public static final Object stations;

  static {
    // A single try around the whole construction means that one failing entry prevents every entry
    // from being published, not just that entry.
    try {
      // Entries keep one pattern: the key string, then ListUtil.toList holding one
      // StationBuilder.build result built from the parsed timestamp, an empty string, the English
      // line name and the English station name. Keys, timestamps and order match the Chinese table
      // entry for entry, so only the two name arguments differ between the files. Names such as
      // Pudong Airport, Yuhang Railway Station and Beikezhan (Beiguangchang) appear under more
      // than one key, and some entries keep "*" as the station name just as the Chinese table
      // does. Any edit made here needs the matching edit there to keep the two tables aligned.
      stations =
        StationCollections.of(
          new LineStation(
            "1000590017",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2022-04-17T20:00:00+0000"),
                "", "Xijiao Line", "Botanical Garden"))),
          new LineStation(
            "112100020020",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-27T20:00:00+0000"),
                "", "Line 2", "Jianguodao"))),
          new LineStation(
            "2210000200DB",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-12-28T20:00:00+0000"),
                "", "Line 2", "Shifuguangchang"))),
          new LineStation(
            "290000020034",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-20T20:00:00+0000"),
                "", "Line 2", "East Xujing"))),
          new LineStation(
            "290000020048",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-20T20:00:00+0000"),
                "", "Line 2", "Dongchang Road"))),
          new LineStation(
            "290000020063",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-20T20:00:00+0000"),
                "", "Line 2", "Pudong Airport"))),
          new LineStation(
            "290000040018",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-20T20:00:00+0000"),
                "", "Line 4", "Pudian Road"))),
          new LineStation(
            "290000060033",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-20T20:00:00+0000"),
                "", "Line 6", "Yuanshen Stadium"))),
          new LineStation(
            "290000090018",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-20T20:00:00+0000"),
                "", "Line 9", "Songjiang South Railway Station"))),
          new LineStation(
            "290000150028",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-20T20:00:00+0000"),
                "", "Line 15", "West Huajing"))),
          new LineStation(
            "290000170022",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-20T20:00:00+0000"),
                "", "Line 17", "Zhuguang Road"))),
          new LineStation(
            "290000900001",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-09-20T20:00:00+0000"),
                "", "Maglev Line", "Pudong Airport"))),
          new LineStation(
            "305000070064",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-11-30T20:00:00+0000"),
                "", "Line 4", "*"))),
          new LineStation(
            "305000070065",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-11-30T20:00:00+0000"),
                "", "Line 4", "*"))),
          new LineStation(
            "305000070066",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-11-30T20:00:00+0000"),
                "", "Line 4", "*"))),
          new LineStation(
            "305000070067",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-11-30T20:00:00+0000"),
                "", "Line 4", "*"))),
          new LineStation(
            "305000070068",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-11-30T20:00:00+0000"),
                "", "Line 4", "*"))),
          new LineStation(
            "305000070069",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-11-30T20:00:00+0000"),
                "", "Line 4", "*"))),
          new LineStation(
            "305000070070",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-11-30T20:00:00+0000"),
                "", "Line 4", "*"))),
          new LineStation(
            "331000060024",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-01-31T20:00:00+0000"),
                "", "Line 6", "Zhipu Road"))),
          new LineStation(
            "331000090054",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2022-01-25T20:00:00+0000"),
                "", "Line 9", "Yuhang Railway Station"))),
          new LineStation(
            "335000990001",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2022-01-25T20:00:00+0000"),
                "", "Hangzhou–Haining Intercity", "Yuhang Railway Station"))),
          new LineStation(
            "337000870031",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-12-29T20:00:00+0000"),
                "", "Line 2", "Jinghu Hospital"))),
          new LineStation(
            "4510030005",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-11-21T20:00:00+0000"),
                "", "Line 3", "Ligenglu"))),
          new LineStation(
            "55101F",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2024-06-26T20:00:00+0000"),
                "", "Xihuan Line", "*"))),
          new LineStation(
            "7910020015",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2022-09-19T20:00:00+0000"),
                "", "Line 2", "Beikezhan"))),
          new LineStation(
            "7910020019",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2023-06-25T20:00:00+0000"),
                "", "Line 2", "Yundong Gongyuan"))),
          new LineStation(
            "7910020035",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2023-06-25T20:00:00+0000"),
                "", "Line 2", "Huizhan Zhongxin"))),
          new LineStation(
            "791000040033",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2022-09-19T20:00:00+0000"),
                "", "Line 4", "Huochezhan"))),
          new LineStation(
            "79100004004D",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2022-09-19T20:00:00+0000"),
                "", "Line 4", "Beikezhan (Beiguangchang)"))),
          new LineStation(
            "79100E0027",
            ListUtil.toList(
              StationBuilder.build(
                DateFormats.format.parse("2022-09-19T20:00:00+0000"),
                "", "Line 14", "Beikezhan (Beiguangchang)")))
        );
    } catch (Throwable undeclared) {
      // The throw in front of the call tells the compiler that this catch block always exits
      // abruptly, which is what lets the final field stations count as definitely assigned;
      // sneakyThrow never returns a value. Unless the exception is already an Error, the JVM wraps
      // it in ExceptionInInitializerError, and every later touch of this class fails with
      // NoClassDefFoundError.
      throw sneakyThrow(undeclared);
    }
  }

  // Rethrows a checked exception (e.g. ParseException) without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Because generics are erased, the cast to T performs no check at run time. With T inferred as
    // RuntimeException, the compiler accepts rethrowing a checked exception such as the parse
    // failure without any throws clause.
    throw (T) thrown;
  }
}
