package com.obrevan.hello

// No code reads a section's own keys: the adapter works with whether each section is present, null or absent.

class Base

/**
 * Base and Setting must be present and non-null in every config; each plugin section below may be
 * null or left out.
 */
class Setting

class AndroidQuit

class AppBarPlugin

class StatusBarPlugin

class BottomTabBarPlugin

class DrawerPlugin

class FloatingButtonPlugin

class IntroductionScreenPlugin

class WechatSharePlugin

class QQSharePlugin

class AndroidSignPlugin

class NetworkAlertPlugin

class JpushPlugin

class GetuiPlugin

class PullRefreshPlugin

class LoadingAnimationPlugin

class LongClickPlugin

class ScanPlugin

class AndroidUpdatePlugin

class InjectCodePlugin

class InjectStylePlugin

class X5Plugin

class AdScreenPlugin

class KeepScreenOnPlugin

class GeoLocationPlugin

class ContactPlugin

class ClipboardPlugin

class AutoClearCachePlugin

class UaPlugin

class UrlAppPlugin
