/*
 * Describes the app's configuration as one JSON-mapped object: two required sections, base and
 * setting, plus optional plugin sections that are null whenever their key is absent. Code reading
 * any plugin section must therefore null-check it before use.
 */
package com.obrevan.hello

import com.squareup.moshi.JsonClass

/**
 * Moshi's codegen builds this adapter at compile time; parsing throws JsonDataException when base
 * or setting is missing or null, while missing plugin keys fall back to their null defaults.
 */
@JsonClass(generateAdapter = true)
data class ConfigStruct (
        val base: Base,
        val setting: Setting,
        val androidQuit: AndroidQuit? = null,
        val appBar: AppBarPlugin? = null,
        val statusBar: StatusBarPlugin? = null,
        val bottomTabBar: BottomTabBarPlugin? = null,
        val drawer: DrawerPlugin? = null,
        val floatingButton: FloatingButtonPlugin? = null,
        val introduction: IntroductionScreenPlugin? = null,
        val wechatShare: WechatSharePlugin? = null,
        val qqShare: QQSharePlugin? = null,
        val androidSign: AndroidSignPlugin? = null,
        val networkAlert: NetworkAlertPlugin? = null,
        val jpush: JpushPlugin? = null,
        val getui: GetuiPlugin? = null,
        val pullRefresh: PullRefreshPlugin? = null,
        val loadingAnimation: LoadingAnimationPlugin? = null,
        val longClick: LongClickPlugin? = null,
        val scan: ScanPlugin? = null,
        val androidUpdate: AndroidUpdatePlugin? = null,
        val injectCode: InjectCodePlugin? = null,
        val injectStyle: InjectStylePlugin? = null,
        val x5: X5Plugin? = null,
        val adScreen: AdScreenPlugin? = null,
        val keepScreenOn: KeepScreenOnPlugin? = null,
        val geoLocation: GeoLocationPlugin? = null,
        val contact: ContactPlugin? = null,
        val clipboard: ClipboardPlugin? = null,
        val autoClearCache: AutoClearCachePlugin? = null,
        val ua: UaPlugin? = null,
        val urlApp: UrlAppPlugin? = null
)
