/*
 * Converts between JSON objects and ConfigStruct using Moshi, with one child adapter per property
 * that the constructor obtains from the supplied Moshi instance. The options table fixes an index
 * for each of the 31 JSON keys. fromJson matches every incoming key to that index, hands the value
 * to the matching child adapter, and builds the struct once the object has been read. toJson
 * writes all the keys back in the same order. Only base and setting are required and non-null;
 * each other property is paired with a flag, so an absent key keeps the ConfigStruct default while
 * an explicit null replaces it.
 */
package com.obrevan.hello

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Keeps no state between calls apart from the options table and the child adapters built here.
 * Both are fixed at construction, so one instance can serve any number of reads and writes.
 */
class ConfigStructJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigStruct>() {
    /**
     * The position of each name here is the number that selectName returns, and the when branches
     * in fromJson depend on that number. For example, "drawer" is at position 6, so a "drawer" key
     * runs branch 6. A new property must be added here and given a branch with the same index, or
     * its values are read into the wrong variable.
     */
    private val options = JsonReader.Options.of("base", "setting", "androidQuit", "appBar", "statusBar", "bottomTabBar", "drawer", "floatingButton", "introduction", "wechatShare", "qqShare", "androidSign", "networkAlert", "jpush", "getui", "pullRefresh", "loadingAnimation", "longClick", "scan", "androidUpdate", "injectCode", "injectStyle", "x5", "adScreen", "keepScreenOn", "geoLocation", "contact", "clipboard", "autoClearCache", "ua", "urlApp")

    /**
     * Typed as non-nullable. If it returns null, fromJson turns that into an exception instead of
     * storing it.
     */
    private val baseAdapter: JsonAdapter<Base> = moshi.adapter(
        Base::class.java, emptySet(), "base")

    private val settingAdapter: JsonAdapter<Setting> = moshi.adapter(
        Setting::class.java, emptySet(), "setting")

    /**
     * This child adapter and the others declared with a nullable type may return null. fromJson
     * stores that null as a real value, not as a sign that the key was missing.
     */
    private val nullableAndroidQuitAdapter: JsonAdapter<AndroidQuit?> = moshi.adapter(
        AndroidQuit::class.java, emptySet(), "androidQuit")

    private val nullableAppBarPluginAdapter: JsonAdapter<AppBarPlugin?> = moshi.adapter(
        AppBarPlugin::class.java, emptySet(), "appBar")

    private val nullableStatusBarPluginAdapter: JsonAdapter<StatusBarPlugin?> = moshi.adapter(
        StatusBarPlugin::class.java, emptySet(), "statusBar")

    private val nullableBottomTabBarPluginAdapter: JsonAdapter<BottomTabBarPlugin?> = moshi.adapter(
        BottomTabBarPlugin::class.java, emptySet(), "bottomTabBar")

    private val nullableDrawerPluginAdapter: JsonAdapter<DrawerPlugin?> = moshi.adapter(
        DrawerPlugin::class.java, emptySet(), "drawer")

    private val nullableFloatingButtonPluginAdapter: JsonAdapter<FloatingButtonPlugin?> = moshi.adapter(
        FloatingButtonPlugin::class.java, emptySet(), "floatingButton")

    private val nullableIntroductionScreenPluginAdapter: JsonAdapter<IntroductionScreenPlugin?> = moshi.adapter(
        IntroductionScreenPlugin::class.java, emptySet(), "introduction")

    private val nullableWechatSharePluginAdapter: JsonAdapter<WechatSharePlugin?> = moshi.adapter(
        WechatSharePlugin::class.java, emptySet(), "wechatShare")

    private val nullableQQSharePluginAdapter: JsonAdapter<QQSharePlugin?> = moshi.adapter(
        QQSharePlugin::class.java, emptySet(), "qqShare")

    private val nullableAndroidSignPluginAdapter: JsonAdapter<AndroidSignPlugin?> = moshi.adapter(
        AndroidSignPlugin::class.java, emptySet(), "androidSign")

    private val nullableNetworkAlertPluginAdapter: JsonAdapter<NetworkAlertPlugin?> = moshi.adapter(
        NetworkAlertPlugin::class.java, emptySet(), "networkAlert")

    private val nullableJpushPluginAdapter: JsonAdapter<JpushPlugin?> = moshi.adapter(
        JpushPlugin::class.java, emptySet(), "jpush")

    private val nullableGetuiPluginAdapter: JsonAdapter<GetuiPlugin?> = moshi.adapter(
        GetuiPlugin::class.java, emptySet(), "getui")

    private val nullablePullRefreshPluginAdapter: JsonAdapter<PullRefreshPlugin?> = moshi.adapter(
        PullRefreshPlugin::class.java, emptySet(), "pullRefresh")

    private val nullableLoadingAnimationPluginAdapter: JsonAdapter<LoadingAnimationPlugin?> = moshi.adapter(
        LoadingAnimationPlugin::class.java, emptySet(), "loadingAnimation")

    private val nullableLongClickPluginAdapter: JsonAdapter<LongClickPlugin?> = moshi.adapter(
        LongClickPlugin::class.java, emptySet(), "longClick")

    private val nullableScanPluginAdapter: JsonAdapter<ScanPlugin?> = moshi.adapter(
        ScanPlugin::class.java, emptySet(), "scan")

    private val nullableAndroidUpdatePluginAdapter: JsonAdapter<AndroidUpdatePlugin?> = moshi.adapter(
        AndroidUpdatePlugin::class.java, emptySet(), "androidUpdate")

    private val nullableInjectCodePluginAdapter: JsonAdapter<InjectCodePlugin?> = moshi.adapter(
        InjectCodePlugin::class.java, emptySet(), "injectCode")

    private val nullableInjectStylePluginAdapter: JsonAdapter<InjectStylePlugin?> = moshi.adapter(
        InjectStylePlugin::class.java, emptySet(), "injectStyle")

    private val nullableX5PluginAdapter: JsonAdapter<X5Plugin?> = moshi.adapter(
        X5Plugin::class.java, emptySet(), "x5")

    private val nullableAdScreenPluginAdapter: JsonAdapter<AdScreenPlugin?> = moshi.adapter(
        AdScreenPlugin::class.java, emptySet(), "adScreen")

    private val nullableKeepScreenOnPluginAdapter: JsonAdapter<KeepScreenOnPlugin?> = moshi.adapter(
        KeepScreenOnPlugin::class.java, emptySet(), "keepScreenOn")

    private val nullableGeoLocationPluginAdapter: JsonAdapter<GeoLocationPlugin?> = moshi.adapter(
        GeoLocationPlugin::class.java, emptySet(), "geoLocation")

    private val nullableContactPluginAdapter: JsonAdapter<ContactPlugin?> = moshi.adapter(
        ContactPlugin::class.java, emptySet(), "contact")

    private val nullableClipboardPluginAdapter: JsonAdapter<ClipboardPlugin?> = moshi.adapter(
        ClipboardPlugin::class.java, emptySet(), "clipboard")

    private val nullableAutoClearCachePluginAdapter: JsonAdapter<AutoClearCachePlugin?> = moshi.adapter(
        AutoClearCachePlugin::class.java, emptySet(), "autoClearCache")

    private val nullableUaPluginAdapter: JsonAdapter<UaPlugin?> = moshi.adapter(
        UaPlugin::class.java, emptySet(), "ua")

    private val nullableUrlAppPluginAdapter: JsonAdapter<UrlAppPlugin?> = moshi.adapter(
        UrlAppPlugin::class.java, emptySet(), "urlApp")

    /**
     * Returns a fixed label for this adapter, which is what appears wherever the adapter is
     * printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ConfigStruct)"
    }

    /**
     * Reads exactly one JSON object. Each known key is decoded into a local variable, unknown keys
     * are skipped, and the struct is built only after the closing brace. Errors come out as
     * JsonDataException, either from this method or from a child adapter.
     */
    override fun fromJson(reader: JsonReader): ConfigStruct {
        // base and setting need no presence flag, because a missing or null value for either is an
        // error. The checks after the loop are enough to catch both cases.
        var base: Base? = null
        var setting: Setting? = null
        // Each optional property uses a value plus a Set flag. A null value alone cannot tell a
        // key that was absent from a key sent as null, and those two cases are treated differently
        // once the loop ends.
        var androidQuit: AndroidQuit? = null
        var androidQuitSet = false
        var appBar: AppBarPlugin? = null
        var appBarSet = false
        var statusBar: StatusBarPlugin? = null
        var statusBarSet = false
        var bottomTabBar: BottomTabBarPlugin? = null
        var bottomTabBarSet = false
        var drawer: DrawerPlugin? = null
        var drawerSet = false
        var floatingButton: FloatingButtonPlugin? = null
        var floatingButtonSet = false
        var introduction: IntroductionScreenPlugin? = null
        var introductionSet = false
        var wechatShare: WechatSharePlugin? = null
        var wechatShareSet = false
        var qqShare: QQSharePlugin? = null
        var qqShareSet = false
        var androidSign: AndroidSignPlugin? = null
        var androidSignSet = false
        var networkAlert: NetworkAlertPlugin? = null
        var networkAlertSet = false
        var jpush: JpushPlugin? = null
        var jpushSet = false
        var getui: GetuiPlugin? = null
        var getuiSet = false
        var pullRefresh: PullRefreshPlugin? = null
        var pullRefreshSet = false
        var loadingAnimation: LoadingAnimationPlugin? = null
        var loadingAnimationSet = false
        var longClick: LongClickPlugin? = null
        var longClickSet = false
        var scan: ScanPlugin? = null
        var scanSet = false
        var androidUpdate: AndroidUpdatePlugin? = null
        var androidUpdateSet = false
        var injectCode: InjectCodePlugin? = null
        var injectCodeSet = false
        var injectStyle: InjectStylePlugin? = null
        var injectStyleSet = false
        var x5: X5Plugin? = null
        var x5Set = false
        var adScreen: AdScreenPlugin? = null
        var adScreenSet = false
        var keepScreenOn: KeepScreenOnPlugin? = null
        var keepScreenOnSet = false
        var geoLocation: GeoLocationPlugin? = null
        var geoLocationSet = false
        var contact: ContactPlugin? = null
        var contactSet = false
        var clipboard: ClipboardPlugin? = null
        var clipboardSet = false
        var autoClearCache: AutoClearCachePlugin? = null
        var autoClearCacheSet = false
        var ua: UaPlugin? = null
        var uaSet = false
        var urlApp: UrlAppPlugin? = null
        var urlAppSet = false

        // Fails unless the next token opens an object, so a top-level array or scalar is rejected
        // before any key is looked at.
        reader.beginObject()
        // Runs once per member. If a key appears twice, the later value overwrites the earlier one
        // and the flag stays true, so the last occurrence wins.
        while (reader.hasNext()) {
            // Compares the next name against the prepared options. It returns that name's
            // position, or -1 when the name is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its whole value, including any nested object or
                    // array, have to be consumed. Otherwise the next loop pass would read the
                    // value as if it were a name. Extra keys are therefore ignored rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // Rejects an explicit null as soon as it is read. The message includes the
                    // reader's current path so the bad member can be found in a large document.
                    base = baseAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'base' was null at " + reader.path)
                }
                1 -> {
                    // Follows the same rule as base. A setting key with a null value fails here,
                    // while a missing setting key fails only after the loop.
                    setting = settingAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'setting' was null at " + reader.path)
                }
                2 -> {
                    // Accepts null and marks the key as seen. For example, "androidQuit": null
                    // yields a struct whose androidQuit is null even if the constructor's default
                    // is not.
                    androidQuit = nullableAndroidQuitAdapter.fromJson(reader)
                    androidQuitSet = true
                }
                3 -> {
                    // Branches 3 through 30 repeat the pattern of branch 2, each with its own
                    // adapter and flag. They differ only in which index from the options table
                    // they handle.
                    appBar = nullableAppBarPluginAdapter.fromJson(reader)
                    appBarSet = true
                }
                4 -> {
                    statusBar = nullableStatusBarPluginAdapter.fromJson(reader)
                    statusBarSet = true
                }
                5 -> {
                    bottomTabBar = nullableBottomTabBarPluginAdapter.fromJson(reader)
                    bottomTabBarSet = true
                }
                6 -> {
                    drawer = nullableDrawerPluginAdapter.fromJson(reader)
                    drawerSet = true
                }
                7 -> {
                    floatingButton = nullableFloatingButtonPluginAdapter.fromJson(reader)
                    floatingButtonSet = true
                }
                8 -> {
                    introduction = nullableIntroductionScreenPluginAdapter.fromJson(reader)
                    introductionSet = true
                }
                9 -> {
                    wechatShare = nullableWechatSharePluginAdapter.fromJson(reader)
                    wechatShareSet = true
                }
                10 -> {
                    // The decoded value is not checked beyond what the child adapter enforces, so
                    // any shape that adapter accepts is stored.
                    qqShare = nullableQQSharePluginAdapter.fromJson(reader)
                    qqShareSet = true
                }
                11 -> {
                    androidSign = nullableAndroidSignPluginAdapter.fromJson(reader)
                    androidSignSet = true
                }
                12 -> {
                    networkAlert = nullableNetworkAlertPluginAdapter.fromJson(reader)
                    networkAlertSet = true
                }
                13 -> {
                    jpush = nullableJpushPluginAdapter.fromJson(reader)
                    jpushSet = true
                }
                14 -> {
                    getui = nullableGetuiPluginAdapter.fromJson(reader)
                    getuiSet = true
                }
                15 -> {
                    pullRefresh = nullablePullRefreshPluginAdapter.fromJson(reader)
                    pullRefreshSet = true
                }
                16 -> {
                    loadingAnimation = nullableLoadingAnimationPluginAdapter.fromJson(reader)
                    loadingAnimationSet = true
                }
                17 -> {
                    longClick = nullableLongClickPluginAdapter.fromJson(reader)
                    longClickSet = true
                }
                18 -> {
                    scan = nullableScanPluginAdapter.fromJson(reader)
                    scanSet = true
                }
                19 -> {
                    androidUpdate = nullableAndroidUpdatePluginAdapter.fromJson(reader)
                    androidUpdateSet = true
                }
                20 -> {
                    injectCode = nullableInjectCodePluginAdapter.fromJson(reader)
                    injectCodeSet = true
                }
                21 -> {
                    injectStyle = nullableInjectStylePluginAdapter.fromJson(reader)
                    injectStyleSet = true
                }
                22 -> {
                    // This key is the two-character name "x5" in the options table and uses its
                    // own adapter, just like the longer names around it.
                    x5 = nullableX5PluginAdapter.fromJson(reader)
                    x5Set = true
                }
                23 -> {
                    adScreen = nullableAdScreenPluginAdapter.fromJson(reader)
                    adScreenSet = true
                }
                24 -> {
                    keepScreenOn = nullableKeepScreenOnPluginAdapter.fromJson(reader)
                    keepScreenOnSet = true
                }
                25 -> {
                    geoLocation = nullableGeoLocationPluginAdapter.fromJson(reader)
                    geoLocationSet = true
                }
                26 -> {
                    contact = nullableContactPluginAdapter.fromJson(reader)
                    contactSet = true
                }
                27 -> {
                    clipboard = nullableClipboardPluginAdapter.fromJson(reader)
                    clipboardSet = true
                }
                28 -> {
                    autoClearCache = nullableAutoClearCachePluginAdapter.fromJson(reader)
                    autoClearCacheSet = true
                }
                29 -> {
                    ua = nullableUaPluginAdapter.fromJson(reader)
                    uaSet = true
                }
                30 -> {
                    // Index 30 is the last entry in the options table. A new key appended to the
                    // table needs the next index, 31, here.
                    urlApp = nullableUrlAppPluginAdapter.fromJson(reader)
                    urlAppSet = true
                }
                else -> {
                }
            }
        }
        // Consumes the closing brace. This is the point where malformed trailing structure inside
        // this object would be reported, before any required-field check runs.
        reader.endObject()
        // Builds the struct from only the two required values, so the other properties start at
        // their constructor defaults. Each elvis operator throws if its key never appeared. For
        // example, {"setting": {...}} fails here with a message that names base.
        var result = ConfigStruct(
            base = base ?: throw JsonDataException("Required property 'base' missing at " + reader.path),
            setting = setting ?: throw JsonDataException("Required property 'setting' missing at " + reader.path)
        )
        // Properties absent from the JSON keep the constructor's defaults
        result = result.copy(
            androidQuit = if (androidQuitSet) androidQuit else result.androidQuit,
            appBar = if (appBarSet) appBar else result.appBar,
            statusBar = if (statusBarSet) statusBar else result.statusBar,
            bottomTabBar = if (bottomTabBarSet) bottomTabBar else result.bottomTabBar,
            drawer = if (drawerSet) drawer else result.drawer,
            floatingButton = if (floatingButtonSet) floatingButton else result.floatingButton,
            introduction = if (introductionSet) introduction else result.introduction,
            wechatShare = if (wechatShareSet) wechatShare else result.wechatShare,
            qqShare = if (qqShareSet) qqShare else result.qqShare,
            androidSign = if (androidSignSet) androidSign else result.androidSign,
            networkAlert = if (networkAlertSet) networkAlert else result.networkAlert,
            jpush = if (jpushSet) jpush else result.jpush,
            getui = if (getuiSet) getui else result.getui,
            pullRefresh = if (pullRefreshSet) pullRefresh else result.pullRefresh,
            loadingAnimation = if (loadingAnimationSet) loadingAnimation else result.loadingAnimation,
            longClick = if (longClickSet) longClick else result.longClick,
            scan = if (scanSet) scan else result.scan,
            androidUpdate = if (androidUpdateSet) androidUpdate else result.androidUpdate,
            injectCode = if (injectCodeSet) injectCode else result.injectCode,
            injectStyle = if (injectStyleSet) injectStyle else result.injectStyle,
            x5 = if (x5Set) x5 else result.x5,
            adScreen = if (adScreenSet) adScreen else result.adScreen,
            keepScreenOn = if (keepScreenOnSet) keepScreenOn else result.keepScreenOn,
            geoLocation = if (geoLocationSet) geoLocation else result.geoLocation,
            contact = if (contactSet) contact else result.contact,
            clipboard = if (clipboardSet) clipboard else result.clipboard,
            autoClearCache = if (autoClearCacheSet) autoClearCache else result.autoClearCache,
            ua = if (uaSet) ua else result.ua,
            urlApp = if (urlAppSet) urlApp else result.urlApp
        )
        // Only properties whose flag is set carry a parsed value. For example, JSON that contains
        // base, setting and "scan": null returns a struct with scan set to null and every other
        // optional property at its default.
        return result
    }

    /**
     * Writes every property under its JSON key in the same order as the options table. Each child
     * adapter decides how its own value is encoded.
     */
    override fun toJson(writer: JsonWriter, value: ConfigStruct?) {
        // fromJson never produces null, and this method likewise refuses a null struct rather than
        // writing a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All 31 keys are written on every call, with no Set flags involved. Whether a null member
        // actually appears in the output depends on the writer and the child adapter. If nulls are
        // dropped, reading the output back gives the constructor defaults for those members.
        writer.beginObject()
        writer.name("base")
        // base and setting are passed straight to their non-nullable adapters, matching the rule
        // enforced in fromJson that both are always present.
        baseAdapter.toJson(writer, value.base)
        writer.name("setting")
        settingAdapter.toJson(writer, value.setting)
        writer.name("androidQuit")
        // Optional properties are written whether they hold a value, a default or null. A default
        // is therefore indistinguishable in the output from a value set explicitly.
        nullableAndroidQuitAdapter.toJson(writer, value.androidQuit)
        writer.name("appBar")
        nullableAppBarPluginAdapter.toJson(writer, value.appBar)
        writer.name("statusBar")
        nullableStatusBarPluginAdapter.toJson(writer, value.statusBar)
        writer.name("bottomTabBar")
        nullableBottomTabBarPluginAdapter.toJson(writer, value.bottomTabBar)
        writer.name("drawer")
        nullableDrawerPluginAdapter.toJson(writer, value.drawer)
        writer.name("floatingButton")
        nullableFloatingButtonPluginAdapter.toJson(writer, value.floatingButton)
        writer.name("introduction")
        nullableIntroductionScreenPluginAdapter.toJson(writer, value.introduction)
        writer.name("wechatShare")
        nullableWechatSharePluginAdapter.toJson(writer, value.wechatShare)
        writer.name("qqShare")
        nullableQQSharePluginAdapter.toJson(writer, value.qqShare)
        writer.name("androidSign")
        nullableAndroidSignPluginAdapter.toJson(writer, value.androidSign)
        writer.name("networkAlert")
        nullableNetworkAlertPluginAdapter.toJson(writer, value.networkAlert)
        writer.name("jpush")
        nullableJpushPluginAdapter.toJson(writer, value.jpush)
        writer.name("getui")
        nullableGetuiPluginAdapter.toJson(writer, value.getui)
        writer.name("pullRefresh")
        nullablePullRefreshPluginAdapter.toJson(writer, value.pullRefresh)
        writer.name("loadingAnimation")
        nullableLoadingAnimationPluginAdapter.toJson(writer, value.loadingAnimation)
        writer.name("longClick")
        nullableLongClickPluginAdapter.toJson(writer, value.longClick)
        writer.name("scan")
        nullableScanPluginAdapter.toJson(writer, value.scan)
        writer.name("androidUpdate")
        nullableAndroidUpdatePluginAdapter.toJson(writer, value.androidUpdate)
        writer.name("injectCode")
        nullableInjectCodePluginAdapter.toJson(writer, value.injectCode)
        writer.name("injectStyle")
        nullableInjectStylePluginAdapter.toJson(writer, value.injectStyle)
        writer.name("x5")
        // Each name written here must match the options table exactly. A typo would produce JSON
        // that fromJson skips as an unknown key.
        nullableX5PluginAdapter.toJson(writer, value.x5)
        writer.name("adScreen")
        nullableAdScreenPluginAdapter.toJson(writer, value.adScreen)
        writer.name("keepScreenOn")
        nullableKeepScreenOnPluginAdapter.toJson(writer, value.keepScreenOn)
        writer.name("geoLocation")
        nullableGeoLocationPluginAdapter.toJson(writer, value.geoLocation)
        writer.name("contact")
        nullableContactPluginAdapter.toJson(writer, value.contact)
        writer.name("clipboard")
        nullableClipboardPluginAdapter.toJson(writer, value.clipboard)
        writer.name("autoClearCache")
        nullableAutoClearCachePluginAdapter.toJson(writer, value.autoClearCache)
        writer.name("ua")
        nullableUaPluginAdapter.toJson(writer, value.ua)
        writer.name("urlApp")
        nullableUrlAppPluginAdapter.toJson(writer, value.urlApp)
        // Closes the object opened at the start. The writer's nesting state stays balanced only if
        // every child adapter has written exactly one value after each name.
        writer.endObject()
    }
}
