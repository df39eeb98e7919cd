package com.evritro.dmg.entity.result;

/**
 * The reply to a WeChat share; IMeView takes it, nothing sends it yet.
 */
public class ShareWeiChatResult extends BaseResult {
}
