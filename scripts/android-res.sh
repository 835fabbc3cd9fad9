#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# (build-classpath, includeTypes=aar) wrote the AAR files of the build to
# target/android/aar-main.txt (compile scope) and aar-test.txt (all scopes).
#  1. unzips each AAR once into target/aar/<file name>/ (fixing its res/ for aapt v1) and puts
#     its classes (classes.jar + libs/*.jar) into target/classes (main AARs) or
#     target/test-classes (AARs only tests need, e.g. androidx.test:monitor from Robolectric);
#  2. runs aapt v1 over the app's res/ plus every main AAR's res/ -> resource APK
#     target/android/resources.ap_ (loaded by Robolectric) and R.txt;
#  3. writes target/generated-sources/r/**/R.java: the app's R (all symbols) and one R per
#     library package (only the symbols in that AAR's R.txt, as the Android Gradle plugin does),
#     all with the ids of the one resource table.
set -euo pipefail
BASE=${1:?basedir}
T=$BASE/target
MANIFEST=$BASE/src/main/AndroidManifest.xml
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
FIXV=3   # bump when the res fixes below change: AARs are unpacked again
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
mkdir -p "$T/android" "$T/aar"

read_list() { tr ':' '\n' < "$1" | sed '/^$/d' | sort -u; }
MAIN=$(read_list "$T/android/aar-main.txt")
TEST=$(comm -13 <(echo "$MAIN") <(read_list "$T/android/aar-test.txt"))

# framework attributes this aapt knows (API 29 framework-res.apk)
FWATTRS=$T/android/framework-attrs.txt
[ -s "$FWATTRS" ] || "$AAPT" dump resources "$FW" \
  | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$FWATTRS"

unpack() { # $1 = aar file -> prints its directory
  local d=$T/aar/$(basename "$1" .aar) f
  if [ ! -f "$d/.fixed-$FIXV" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$1" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
    if [ -d "$d/res" ]; then
      # optional: drop res dirs for API 30+ (they may use framework resources that the API 29
      # framework-res.apk lacks, e.g. @android:color/system_neutral1_1000); AAR_PRUNE_V30=1
      if [ "${AAR_PRUNE_V30:-0}" = 1 ]; then
        find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
      fi
      # AAR values are written for aapt2; make them acceptable to aapt v1
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      # styleables may list framework attrs newer than API 29 (core >= 1.7: android:lStar):
      # drop them here; step 3 puts them back into the R arrays with their real ids
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | while IFS= read -r -d '' f; do
        awk -v list="$FWATTRS" 'BEGIN { while ((getline l < list) > 0) ok[l] = 1 }
          { out = ""; s = $0
            while (match(s, /<attr name="android:[A-Za-z0-9_]+"\/>/)) {
              tag = substr(s, RSTART, RLENGTH); n = tag
              sub(/^<attr name="android:/, "", n); sub(/"\/>$/, "", n)
              out = out substr(s, 1, RSTART - 1) ((n in ok) ? tag : ""); s = substr(s, RSTART + RLENGTH)
            }
            print out s }' "$f" > "$f.tmp" && mv "$f.tmp" "$f"
      done
      # aapt v1 rejects forward references to ids defined later in the same file
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    fi
    touch "$d/.fixed-$FIXV"
  fi
  echo "$d"
}

# 1. AAR classes onto the class path (redone when the set of AARs changes)
for scope in main test; do
  list=$MAIN; dest=$T/classes
  [ $scope = test ] && { list=$TEST; dest=$T/test-classes; }
  stamp=$T/android/classes-$scope.stamp
  if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$list" ] && [ -d "$dest" ]; then continue; fi
  rm -rf "$dest"; mkdir -p "$dest"   # AAR set changed: start clean (compilers run after this step)
  : > "$T/android/classes-$scope.list"
  for aar in $list; do
    d=$(unpack "$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d "$dest"
      unzip -Z1 "$j" | grep '\.class$' >> "$T/android/classes-$scope.list" || true
    done
  done
  dups=$(sort "$T/android/classes-$scope.list" | uniq -d | wc -l)
  [ "$dups" = 0 ] || echo "android-res: WARNING: $dups classes are in more than one $scope AAR" \
    "(misaligned versions?): sort target/android/classes-$scope.list | uniq -d" >&2
  echo "$list" > "$stamp"
done

# 2. aapt: app res first (wins over libraries), then each library's res
RES=(); FULL=(); declare -A LIBS=()   # library package -> its R.txt file(s)
[ -d "$BASE/src/main/res" ] && RES+=(-S "$BASE/src/main/res")
for aar in $MAIN; do
  d=$(unpack "$aar")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -z "$p" ] && continue
    if [ -s "$d/R.txt" ]; then LIBS[$p]="${LIBS[$p]:-} $d/R.txt"   # usual case
    elif [ ! -f "$d/R.txt" ]; then FULL+=("$p"); fi     # no R.txt: full R from aapt --extra-packages
  fi                                                     # (empty R.txt: no resources of its own)
done
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
EXTRA=$(printf '%s\n' "${FULL[@]}" | sed '/^$/d' | sort -u | paste -sd: -)
rm -rf "$T/android/aapt-gen"; mkdir -p "$T/android/aapt-gen"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${RES[@]}" "${ASSETS[@]}" -I "$FW" \
  -J "$T/android/aapt-gen" ${EXTRA:+--extra-packages "$EXTRA"} \
  --output-text-symbols "$T/android" \
  -F "$T/android/resources.ap_"

# 3a. R.txt -> R.patched.txt: styleable entries that the libraries' R.txt have but the app's
#     lacks (framework attrs dropped above) go back into the arrays, kept sorted by id
ALLLIB=$(printf '%s ' "${LIBS[@]}")
# shellcheck disable=SC2086
awk '
  function pad(h) { h = tolower(h); sub(/^0x/, "", h); while (length(h) < 8) h = "0" h; return "0x" h }
  function ids(line, a,   s) { s = line; sub(/^[^{]*/, "", s); gsub(/[{},]/, " ", s); return split(s, a, " ") }
  FNR == NR {
    L[++nl] = $0
    if ($1 == "int[]" && $2 == "styleable") { cur = $3; start[cur] = nl; own[nl] = cur }
    else if ($1 == "int" && $2 == "styleable" && cur != "") { own[nl] = cur; have[$3] = 1 }
    else cur = ""
    next
  }
  FNR == 1 { lcur = "" }
  $1 == "int[]" && $2 == "styleable" { lcur = $3; delete larr; ln = ids($0, t); for (i = 1; i <= ln; i++) larr[i - 1] = pad(t[i]); next }
  $1 == "int" && $2 == "styleable" && lcur != "" {
    if (!($3 in have) && index($3, lcur "_android_") == 1 && (lcur in start) && (($4 + 0) in larr) && larr[$4 + 0] != "0x00000000") {
      addn[lcur] = addn[lcur] " " $3 "=" larr[$4 + 0]; have[$3] = 1
    }
    next
  }
  { lcur = "" }
  END {
    for (i = 1; i <= nl; i++) {
      S = own[i]
      if (S == "" || !(S in addn)) { print L[i]; continue }
      if (i != start[S]) continue
      n = ids(L[i], a); for (k = 1; k <= n; k++) { a[k] = pad(a[k]); oldid[k - 1] = a[k] }
      m = split(addn[S], adds, " ")
      for (k = 1; k <= m; k++) { split(adds[k], kv, "="); a[n + k] = kv[2] }
      for (p = 2; p <= n + m; p++) { v = a[p]; q = p - 1; while (q >= 1 && a[q] > v) { a[q + 1] = a[q]; q-- } a[q + 1] = v }
      line = "int[] styleable " S " {"
      for (p = 1; p <= n + m; p++) { pos[a[p]] = p - 1; line = line (p > 1 ? "," : "") " " a[p] }
      print line " }"
      for (j = i + 1; j <= nl && own[j] == S; j++) { split(L[j], f, " "); print "int styleable " f[3] " " pos[oldid[f[4]]] }
      for (k = 1; k <= m; k++) { split(adds[k], kv, "="); print "int styleable " kv[1] " " pos[kv[2]] }
      delete pos; delete oldid; delete a
    }
  }' "$T/android/R.txt" $ALLLIB > "$T/android/R.patched.txt"

# 3b. R.java files from R.patched.txt
GEN=$T/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
gen_r() { # $1 = package, $2... = R.txt files whose symbols go in (none: all symbols)
  local pkg=$1 out=$GEN/${1//.//}/R.java; shift
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" -v all=$(( $# == 0 )) '
    function add(k, c, n) { if (k in seen) return; seen[k] = 1; cls[c] = cls[c] "    public static final " typ[k] " " n " = " val[k] ";\n" }
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; typ[k] = $1; if (all) add(k, $2, $3); next }
    ($2 " " $3) in val { add($2 " " $3, $2, $3) }
    END {
      print "/* generated by scripts/android-res.sh */\npackage " pkg ";\n\npublic final class R {\n  private R() {}"
      for (c in cls) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", c, c, cls[c]
      print "}"
    }' "$T/android/R.patched.txt" "$@" > "$out"
}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
gen_r "$APP_PKG"
# the app's own library packages share the one src/main/res
for pkg in com.module.commonutil com.pelsaria.cutomwiget; do gen_r "$pkg"; done
for pkg in "${!LIBS[@]}"; do
  # shellcheck disable=SC2086
  gen_r "$pkg" ${LIBS[$pkg]}
done
for pkg in "${FULL[@]}"; do   # libraries without R.txt: aapt's full R
  mkdir -p "$GEN/${pkg//.//}"; cp "$T/android/aapt-gen/${pkg//.//}/R.java" "$GEN/${pkg//.//}/R.java"
done
echo "android-res: $(( ${#RES[@]} / 2 )) res dirs; R for $APP_PKG + ${#LIBS[@]} library packages (+${#FULL[@]} without R.txt)"
