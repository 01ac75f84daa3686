package app.ads.core.common.module;

import app.ads.core.base.module.impl.LaunchModule;
import app.ads.core.base.module.impl.PaymentModule;
import app.ads.core.base.module.impl.RedPacketModule;
import app.ads.core.base.module.impl.SessionModule;
import app.ads.core.base.module.impl.StartupModule;
import app.ads.core.base.module.impl.TimerModule;
import app.ads.core.common.module.manager.ChannelManager;
import app.ads.core.common.module.manager.IntegralManager;
import app.ads.core.common.module.manager.SurveyManager;
import app.ads.core.common.module.manager.SurveyProductManager;
import app.ads.sdk.common.module.handler.IntegralHandler;
import app.ads.sdk.common.module.handler.OrderHandler;
import app.ads.sdk.common.module.handler.QuestionHandler;

/** Slots of the game's feature modules; a slot stays null while its module is not in the package. */
public final class ModuleRegistry {
    public static RedPacketModule redPacketModule;
    public static OrderHandler lostOrderHandler;
    public static OrderHandler orderHandlerV3;
    public static IntegralHandler integralHandler;
    public static QuestionHandler questionHandler;
    public static SessionModule sessionModule;
    public static TimerModule timerModule;
    public static PaymentModule paymentModule;
    public static StartupModule startupModule;
    public static LaunchModule launchModule;
    public static ChannelManager channelManager;
    public static IntegralManager integralManager;
    public static SurveyManager surveyManager;
    public static SurveyProductManager surveyProductManager;
}
