/*
 * Holds a fixed table of SoC records and looks one up either by a numeric id or by finding one of
 * a record's model names inside a given CPU string. getAllSoc builds the table as a new list of
 * SocInfo values. getSocBySnapdragon walks that list from its last entry back to its first and
 * returns the first hit it meets. The two searches never mix: a positive id searches ids only, and
 * any other id searches names only. Nothing is cached or kept between calls.
 */
package com.module.commonutil.hardware.soc

/**
 * Has no fields, so there is no initialisation order to respect, and every lookup starts from a
 * freshly built table.
 */
object SocUtils {

    /**
     * Arguments without names fill SocInfo's constructor in order: model names, id, craft, isp,
     * dsp, ddr, ddrChannel, ddrFrequency, publicDate. Entries that name dsp directly skip isp,
     * which keeps its default empty string. Entries that stop before publicDate keep it empty, as
     * with SM8250, SM8150, SDM845 and MSM8998. Entries with id 0 can only be found by name,
     * because the id search only runs for a positive id and 0 never equals one.
     */
    private fun getAllSoc(): List<SocInfo> {
        // A new list and new SocInfo objects are built on each call, so editing the var fields of
        // a returned entry does not change what later lookups see. Order carries meaning because
        // lookups scan from the end. Among entries that share a name or id, the one placed lowest
        // is returned; of the three MT6983 entries, the 2021-Q4 one is found.
        return arrayListOf(
            SocInfo(
                arrayListOf("SM8550"),
                0,
                "4nm N4",
                "Spectra",
                "Hexagon",
                "LPDDR5",
                "Quad-Channel",
                "4200MHz",
                "2022-Q4",
            ),
            SocInfo(
                arrayListOf("SM8475"),
                0,
                "4nm N4",
                "Spectra",
                "Hexagon",
                "LPDDR5",
                "Quad-Channel",
                "3200MHz",
                "2022-Q3",
            ),
            SocInfo(
                arrayListOf("SM8450"),
                457,
                "4nm （Samsung 4LPE）",
                "Spectra",
                "Hexagon",
                "LPDDR5",
                "Quad-Channel",
                "3200MHz",
                "2022-Q1",
            ),
            SocInfo(arrayListOf("SM8350", "Lahaina MTP PD2049 overlay"), 415,
                craft = "5nm (Samsung 5LPE)",
                isp = "Spectra 580",
                "Hexagon 780",
                "LPDDR4X/5",
                "Dual-Channel",
                "2133/3200MHz",
                "2021-Q1/Q2"),

            SocInfo(
                arrayListOf("SM8250"),
                356,
                craft = "7nm (TSMC N7P)",
                isp = "Spectra 480",
                "Hexagon 698",
                "LPDDR4X/5",
                "Dual-Channel",
                "2133/2750MHz",
            ),
            SocInfo(
                arrayListOf("SM8150", "SM8250-AC"),
                339,
                "7nm (TSMC)",
                "Spectra 380",
                "Hexagon 690",
                "LPDDR4X",
                "Dual-Channel",
                "2133MHz",
            ),
            SocInfo(
                arrayListOf("SDM845", "SDM850"),
                321,
                "10nm FinFET LPP (Samsung)",
                dsp = "Hexagon 685",
                ddr = "LPDDR4X",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "1866Mhz",
            ),
            SocInfo(
                arrayListOf("MSM8998", "MSM8098"),
                292,
                craft = "10nm FinFET LPP (Samsung)",
                dsp = "Hexagon 682",
                ddr = "LPDDR4X",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "1866MHz",
            ),
            SocInfo(
                arrayListOf("MSM8996AB Pro", "MSM8996AC Pro"),
                290,
                craft = "14nm Samsung FinFET LPP",
                dsp = "Hexagon 680",
                ddr = "LPDDR4",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "1866MHz",
            ),
            SocInfo(
                arrayListOf("MSM8996"), 280,
                craft = "14nm Samsung FinFET LPP",
                dsp = "Hexagon 680",
                ddr = "LPDDR4",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "1866MHz",
            ),
            SocInfo(
                arrayListOf("SM7350"),
                475,
                craft = "5nm LPP EUV (Samsung)",
                isp = "Spectra 570",
                "Hexagon 770",
                "LPDDR4X,",
                "Dual-Channel",
                "2133MHz",
                "2020-Q1",
            ),
            SocInfo(
                arrayListOf("SM7325"),
                475,
                craft = "6nm LPP EUV (Samsung)",
                isp = "Spectra 570",
                "Hexagon 770",
                "LPDDR4X,",
                "Dual-Channel",
                "2133MHz",
                "2020-Q2",
            ),
            SocInfo(
                arrayListOf("LITO", "SM7250", "SDM765G", "SDM765G 5G"),
                400,
                craft = "7nm LPP EUV (Samsung)",
                isp = "Spectra 355",
                "Hexagon 696",
                "LPDDR4X,",
                "Dual-Channel",
                "2133MHz",
                "2019-Q4",
            ),
            SocInfo(
                arrayListOf("SM7225"),
                459,
                craft = "8nm LPP (Samsung)",
                isp = "Spectra 355L",
                "Hexagon 694",
                "LPDDR4X,",
                "Dual-Channel",
                "2133MHz",
                "2020-Q4",
            ),
            SocInfo(
                arrayListOf("SM7150", "SDMMAGPIE"),
                365,
                craft = "8nm LPP",
                dsp = "Hexagon 688",
                ddr = "LPDDR4X,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "1866MHz",
                publicDate = "2019-Q2"
            ),
            SocInfo(
                arrayListOf("SM712"),
                393,
                craft = "10nm LPP",
                dsp = "Hexagon 685",
                ddr = "LPDDR4X,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "1866MHz",
                publicDate = "2019-Q1"
            ),
            SocInfo(
                arrayListOf("SM7125", "SDM720G", "ATOLL-AB"),
                443,
                craft = "8nm LPP",
                dsp = "Hexagon 692",
                ddr = "LPDDR4X,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "1866MHz",
                publicDate = "2020-Q1",
            ),
            SocInfo(
                arrayListOf("SM710"),
                360,
                craft = "10nm LPP",
                dsp = "Hexagon 685",
                ddr = "LPDDR4X,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "1866MHz",
                publicDate = "2018-Q2"
            ),
            SocInfo(
                arrayListOf("SM6350"),
                434,
                craft = "8nm LPP (Samsung)",
                dsp = "Hexagon 692",
                ddr = "LPDDR4X,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "1866MHz",
                publicDate = "2020-Q3"
            ),
            SocInfo(
                arrayListOf("SM6150"),
                355,
                craft = "11nm LPP (Samsung)",
                dsp = "Hexagon 685",
                ddr = "LPDDR4X,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "1866MHz",
                publicDate = "2019-Q1"
            ),
            SocInfo(
                arrayListOf("SDM670", "SDA670"),
                336,
                craft = "11nm LPP (Samsung)",
                dsp = "Hexagon 685",
                ddr = "LPDDR4X,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "1866MHz",
                publicDate = "2018-Q3"
            ),
            SocInfo(
                arrayListOf("SM6125"),
                394,
                craft = "11nm LPP (Samsung)",
                dsp = "Hexagon 686",
                ddr = "LPDDR4,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "1866MHz",
                publicDate = "2019-Q2"
            ),
            SocInfo(
                arrayListOf("SDM660"),
                444,
                craft = "14nm LPP (Samsung)",
                dsp = "Hexagon 680",
                ddr = "LPDDR4,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "1866MHz",
                publicDate = "2017-Q2"
            ),
            SocInfo(
                arrayListOf("SM6115"),
                444,
                craft = "11nm LPP (Samsung)",
                dsp = "Hexagon 683",
                ddr = "LPDDR4,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "1866MHz",
                publicDate = "2020-Q1"
            ),
            SocInfo(
                arrayListOf("MSM8976 Pro", "MSM8976"), 266,
                craft = "28nm LPP (Samsung)",
                dsp = "Hexagon V56",
                ddr = "LPDDR3,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "993MHz",
                publicDate = "2017-Q1"
            ),
            SocInfo(
                arrayListOf("MSM8976"), 266,
                craft = "28nm LPP (Samsung)",
                dsp = "Hexagon V56",
                ddr = "LPDDR3,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "993MHz",
                publicDate = "2016-Q4"
            ),
            SocInfo(
                arrayListOf("MSM8956"), 266,
                craft = "28nm LPP (Samsung)",
                dsp = "Hexagon V56",
                ddr = "LPDDR3,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "993MHz",
                publicDate = "2017-Q1"
            ),
            SocInfo(
                arrayListOf("SDM636"),
                350,
                craft = "14nm LPP (Samsung)",
                dsp = "Hexagon 680",
                ddr = "LPDDR4/4X,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "1333MHz",
                publicDate = "2017-Q3"
            ),
            SocInfo(
                arrayListOf("SDM632"),
                349,
                craft = "14nm LPP (Samsung)",
                dsp = "Hexagon 546",
                ddr = "LPDDR3,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "993MHz",
                publicDate = "2018-Q2"
            ),
            SocInfo(
                arrayListOf("SDM630"),
                318,
                craft = "14nm LPP (Samsung)",
                dsp = "Hexagon 642",
                ddr = "LPDDR4,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "1333MHz",
                publicDate = "2017-Q3"
            ),
            SocInfo(
                arrayListOf("SM4350", "MSM8953Pro"),
                425,
                craft = "8nm LPP",
                dsp = "Hexagon 686",
                ddr = "LPDDR4,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "2133MHz",
                publicDate = "2021-Q1"
            ),
            SocInfo(
                arrayListOf("MSM8953", "MSM8953Pro"),
                293,
                craft = "14nm LPP (Samsung)",
                dsp = "Hexagon 546",
                ddr = "LPDDR3,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "993MHz",
                publicDate = "2016-Q4"
            ),
            SocInfo(
                arrayListOf("SM4250", "SDM460", "BENGAL"),
                417,
                craft = "11nm LPP",
                dsp = "Hexagon 683",
                ddr = "LPDDR4,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "1866MHz",
                publicDate = "2021-Q1"
            ),
            SocInfo(
                arrayListOf("SDM450", "SDA450", "SDM450 + PMI8950 MTP"), 338,
                craft = "14nm LPP",
                dsp = "Hexagon 546",
                ddr = "LPDDR3,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "993MHz",
                publicDate = "2017-Q3"
            ),
            SocInfo(
                arrayListOf("SDM439"), 353,
                craft = "12nmFinFET(TSMC)",
                dsp = "Hexagon 536",
                ddr = "LPDDR3,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "993MHz",
                publicDate = "2018-Q2"
            ),
            SocInfo(
                arrayListOf("MSM8940"), 354,
                craft = "28nm LP",
                dsp = "Hexagon 536",
                ddr = "LPDDR3,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "993MHz",
                publicDate = "2016"
            ),
            SocInfo(
                arrayListOf("MSM8937"), 354,
                craft = "28nm LP",
                dsp = "Hexagon 536",
                ddr = "LPDDR3,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "800MHz",
                publicDate = "2016"
            ),
            SocInfo(
                arrayListOf("SDM429"), 354,
                craft = "12nmFinFET(TSMC)",
                dsp = "Hexagon 536",
                ddr = "LPDDR3,",
                ddrChannel = "Dual-Channel",
                ddrFrequency = "993MHz",
                publicDate = "2018-Q2"
            ),
            SocInfo(
                arrayListOf("MT6985"),
                0,
                craft = "4nm N4P (TSMC)",
                ddr = "LPDDR5X,",
                ddrChannel = "Four-Channel",
                ddrFrequency = "4266MHz",
                publicDate = "2023-Q2",
            ),
            SocInfo(
                arrayListOf("MT6983"),
                0,
                craft = "4nm N4P (TSMC)",
                ddr = "LPDDR5X,",
                ddrChannel = "Four-Channel",
                ddrFrequency = "4266MHz",
                publicDate = "2022-Q4",
            ),
            SocInfo(
                arrayListOf("MT6983"),
                0,
                craft = "4nm N4P (TSMC)",
                ddr = "LPDDR5,",
                ddrChannel = "Four-Channel",
                ddrFrequency = "3200MHz",
                publicDate = "2022-Q3",
            ),
            SocInfo(
                arrayListOf("MT6896Z"),
                0,
                craft = "4nm N4P (TSMC)",
                ddr = "LPDDR5,",
                ddrChannel = "Four-Channel",
                ddrFrequency = "3200MHz",
                publicDate = "2022-Q4",
            ),
            SocInfo(
                arrayListOf("MT6895Z"),
                0,
                craft = "5nm N4P (TSMC)",
                ddr = "LPDDR5,",
                ddrChannel = "Four-Channel",
                ddrFrequency = "3200MHz",
                publicDate = "2022-Q1",
            ),
            SocInfo(
                arrayListOf("MT6983"),
                0,
                craft = "4nm N4P (TSMC)",
                ddr = "LPDDR5/5X,",
                ddrChannel = "Four-Channel",
                ddrFrequency = "3200/3750MHz",
                publicDate = "2021-Q4",
            ),
            SocInfo(
                arrayListOf("MT6895"),
                0,
                craft = "5 nm (TSMC)",
                ddr = "LPDDR5,",
                ddrChannel = "Four-Channel",
                ddrFrequency = "3200MHz",
                publicDate = "2022-Q1",
            ),
            SocInfo(
                arrayListOf("MT6893"),
                0,
                craft = "6nm N6",
                ddr = "LPDDR4/4X,",
                ddrChannel = "Four-Channel",
                ddrFrequency = "1866MHz",
                publicDate = "2021-Q1",
            ),
            SocInfo(
                arrayListOf("MT6891Z"),
                0,
                craft = "6nm N6",
                ddr = "LPDDR4/4X,",
                ddrChannel = "Four-Channel",
                ddrFrequency = "1866MHz",
                publicDate = "2021-Q1",
            ),
            SocInfo(
                arrayListOf("MT6889Z"),
                0,
                craft = "7nm FinFET N7",
                ddr = "LPDDR4/4X,",
                ddrChannel = "Four-Channel",
                ddrFrequency = "1866MHz",
                publicDate = "2020-Q2",
            ),
            SocInfo(
                arrayListOf("MT6889V"),
                0,
                craft = "7nm FinFET N7",
                ddr = "LPDDR4/4X,",
                ddrChannel = "Four-Channel",
                ddrFrequency = "1866MHz",
                publicDate = "2020-Q2",
            ),
            SocInfo(
                arrayListOf("MT6885"),
                0,
                craft = "7nm FinFET N7",
                ddr = "LPDDR4/4X,",
                ddrChannel = "Four-Channel",
                ddrFrequency = "1866MHz",
                publicDate = "2020-Q1",
            ),

            )
    }

    /**
     * Looks up a SoC by its id when [socId] is positive, otherwise by a model name contained in [cpuModel].
     * The table is scanned from its end, so later entries win.
     */
    fun getSocBySnapdragon(cpuModel: String, socId: Int): SocInfo? {
        // Only a positive id takes this branch. If no entry carries that id, the method returns
        // null without trying the name search. Zero and negative ids, including SocInfo's default
        // of -1, go to the name search instead.
        if (socId > 0) {
            // A listIterator opened at index size sits past the last entry, so each previous()
            // yields entries from last to first. getAllSoc runs twice here, building the table
            // twice. Both lists have the same fixed length, so the start index is valid for the
            // iterated one.
            getAllSoc().listIterator(getAllSoc().size).run {
                while (hasPrevious()) {
                    // Inside this run, this is the SocInfo entry, which shadows the iterator from
                    // the outer run. The bare socId is the method's parameter, and this.socId is
                    // the entry's own id.
                    previous().run {
                        // Several entries share an id, and the one lowest in the table is
                        // returned. For example, 475 gives SM7325 rather than SM7350, 444 gives
                        // SM6115, 354 gives SDM429, and 266 gives MSM8956.
                        if (socId == this.socId) {
                            // Non-local return: run is inline, so this leaves getSocBySnapdragon
                            // directly from inside both lambdas and ends the scan.
                            return this
                        }
                    }
                }
            }
        } else {
            // Same backward scan as the id branch, so when several entries match the CPU string,
            // the one lowest in the table wins. For example, cpuModel "SM8250-AC" hits the SM8150
            // entry, which lists SM8250-AC, before the SM8250 entry above it is reached. Likewise,
            // "MSM8953Pro" yields the MSM8953 entry rather than SM4350, although both list that
            // name.
            getAllSoc().listIterator(getAllSoc().size).run {
                while (hasPrevious()) {
                    // Here this is the current SocInfo, so cpuModelList is that entry's list,
                    // while cpuModel is still the method parameter.
                    previous().run {
                        // An entry matches when any of its names is a substring of cpuModel. The
                        // inner block picks such a name out of the entry's own list, so contains
                        // on that same list is true whenever a name was found and false when the
                        // block yields null. The check "== true" turns the nullable Boolean from
                        // the safe calls into a plain condition.
                        if (cpuModelList?.contains(cpuModelList?.listIterator(cpuModelList?.size!!)?.run {
                                // Holds the name matched so far for this entry. It stays null when
                                // none of the entry's names occurs in cpuModel, which makes the
                                // contains check false.
                                var newCpuModel: String? = null;
                                // Walks this entry's names from last to first, starting from the
                                // iterator opened at the list's size.
                                while (hasPrevious()) {
                                    // Inside this run, this is one model name string from the
                                    // entry's list.
                                    previous().run {
                                        // The test is a case-sensitive substring test, since
                                        // String.contains is called without ignoreCase. A shorter
                                        // name therefore also matches longer strings that contain
                                        // it. For example, "MSM8996" occurs in "MSM8996AB Pro",
                                        // and because the MSM8996 entry sits below the Pro entry,
                                        // it is reached and returned first for that string. The
                                        // same applies to "MT6895" and "MT6895Z".
                                        if (cpuModel.contains(this)) {
                                            newCpuModel = this
                                            // This label binds to the nearest run, the one on
                                            // previous(). It only ends the block for the current
                                            // name, and the while loop keeps going. A later hit
                                            // overwrites newCpuModel, so the kept name is the one
                                            // with the lowest index. For LITO's names and cpuModel
                                            // "SDM765G 5G", "SDM765G 5G" matches first and then
                                            // "SDM765G", which is kept. Either way, the entry
                                            // counts as a match.
                                            return@run
                                        }
                                    }
                                }
                                // Here the label binds to the run on the names iterator, so
                                // newCpuModel becomes the argument passed to contains above.
                                return@run newCpuModel
                            }) == true) {
                            // Non-local return of the matching entry, ending both the name loop
                            // and the table scan.
                            return this
                        }
                    }
                }
            }
        }
        // Reached when the chosen branch found nothing, for example an id absent from the table or
        // a CPU string that contains none of the listed names.
        return null
    }
}
