package android.databinding;

import android.view.View;

import java.lang.reflect.InvocationTargetException;

import systems.ixnovio.robotsns.R;

/**
 * The app's binder map, which DataBindingUtil asks for the binding class of each layout. Each
 * layout's binding class is looked up by name, so that a layout whose binding class is not built
 * yet gets no binding (null) instead of keeping every other binding out.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;
    private static final String BINDING_PACKAGE = "systems.ixnovio.robotsns.databinding.";
    /** Layout id, layout name and binding class of each binding layout. */
    private static final Object[][] LAYOUTS = {
        {R.layout.analysis_fragment, "analysis_fragment", "AnalysisFragmentBinding"},
        {R.layout.analysis_future_fragment, "analysis_future_fragment", "AnalysisFutureFragmentBinding"},
        {R.layout.analysis_loading_view, "analysis_loading_view", "AnalysisLoadingViewBinding"},
        {R.layout.analysis_pager_fragment, "analysis_pager_fragment", "AnalysisPagerFragmentBinding"},
        {R.layout.analysis_personality_fragment, "analysis_personality_fragment", "AnalysisPersonalityFragmentBinding"},
        {R.layout.answer_arrow_view, "answer_arrow_view", "AnswerArrowViewBinding"},
        {R.layout.answer_view, "answer_view", "AnswerViewBinding"},
        {R.layout.answer_view_pager, "answer_view_pager", "AnswerViewPagerBinding"},
        {R.layout.answers_line_view, "answers_line_view", "AnswersLineViewBinding"},
        {R.layout.arrows_view, "arrows_view", "ArrowsViewBinding"},
        {R.layout.article_detail_view, "article_detail_view", "ArticleDetailViewBinding"},
        {R.layout.config_push_fragment, "config_push_fragment", "ConfigPushFragmentBinding"},
        {R.layout.config_robotselect_wallpaper_fragment, "config_robotselect_wallpaper_fragment", "ConfigRobotselectWallpaperFragmentBinding"},
        {R.layout.config_sound_fragment, "config_sound_fragment", "ConfigSoundFragmentBinding"},
        {R.layout.config_wallpaper_fragment, "config_wallpaper_fragment", "ConfigWallpaperFragmentBinding"},
        {R.layout.content_pager_fragment, "content_pager_fragment", "ContentPagerFragmentBinding"},
        {R.layout.debug_fragment, "debug_fragment", "DebugFragmentBinding"},
        {R.layout.detail_map_view, "detail_map_view", "DetailMapViewBinding"},
        {R.layout.dialogue_balloon_buttons_view, "dialogue_balloon_buttons_view", "DialogueBalloonButtonsViewBinding"},
        {R.layout.dialogue_buttons_view, "dialogue_buttons_view", "DialogueButtonsViewBinding"},
        {R.layout.event_detail_view, "event_detail_view", "EventDetailViewBinding"},
        {R.layout.history_view, "history_view", "HistoryViewBinding"},
        {R.layout.home_factory_fragment, "home_factory_fragment", "HomeFactoryFragmentBinding"},
        {R.layout.home_fragment, "home_fragment", "HomeFragmentBinding"},
        {R.layout.home_pager_fragment, "home_pager_fragment", "HomePagerFragmentBinding"},
        {R.layout.home_webview, "home_webview", "HomeWebViewBinding"},
        {R.layout.intelligence_home_fragment, "intelligence_home_fragment", "IntelligenceHomeFragmentBinding"},
        {R.layout.intelligence_schedule_cell_view, "intelligence_schedule_cell_view", "IntelligenceScheduleCellViewBinding"},
        {R.layout.intelligence_schedule_day_view, "intelligence_schedule_day_view", "IntelligenceScheduleDayViewBinding"},
        {R.layout.intelligence_schedule_view, "intelligence_schedule_view", "IntelligenceScheduleViewBinding"},
        {R.layout.lifelog_calendar_view, "lifelog_calendar_view", "LifelogCalendarViewBinding"},
        {R.layout.lifelog_pager_fragment, "lifelog_pager_fragment", "LifelogPagerFragmentBinding"},
        {R.layout.lifelog_view, "lifelog_view", "LifelogViewBinding"},
        {R.layout.listview_layout, "listview_layout", "ListviewLayoutBinding"},
        {R.layout.menu_fragment, "menu_fragment", "MenuFragmentBinding"},
        {R.layout.menu_webview, "menu_webview", "MenuWebviewBinding"},
        {R.layout.profile_fragment, "profile_fragment", "ProfileFragmentBinding"},
        {R.layout.prologue_fragment, "prologue_fragment", "PrologueFragmentBinding"},
        {R.layout.restaurant_detail_view, "restaurant_detail_view", "RestaurantDetailViewBinding"},
        {R.layout.robot_animation_view, "robot_animation_view", "RobotAnimationViewBinding"},
        {R.layout.robot_detail_fragment, "robot_detail_fragment", "RobotDetailFragmentBinding"},
        {R.layout.robot_factory_fragment, "robot_factory_fragment", "RobotFactoryFragmentBinding"},
        {R.layout.schedule_cell_view, "schedule_cell_view", "ScheduleCellViewBinding"},
        {R.layout.schedule_day_view, "schedule_day_view", "ScheduleDayViewBinding"},
        {R.layout.schedule_detail_view, "schedule_detail_view", "ScheduleDetailViewBinding"},
        {R.layout.schedule_permission_view, "schedule_permission_view", "SchedulePermissionViewBinding"},
        {R.layout.schedule_view, "schedule_view", "ScheduleViewBinding"},
        {R.layout.select_view, "select_view", "SelectViewBinding"},
        {R.layout.synchro_view, "synchro_view", "SynchroViewBinding"},
        {R.layout.tab_page_activity, "tab_page_activity", "TabPageActivityBinding"},
        {R.layout.take_over_confirm_fragment, "take_over_confirm_fragment", "TakeOverConfirmFragmentBinding"},
        {R.layout.take_over_input_fragment, "take_over_input_fragment", "TakeOverInputFragmentBinding"},
        {R.layout.takeover_fragment, "takeover_fragment", "TakeoverFragmentBinding"},
        {R.layout.tutorial_fragment, "tutorial_fragment", "TutorialFragmentBinding"},
        {R.layout.weather_cell_view, "weather_cell_view", "WeatherCellViewBinding"},
        {R.layout.weather_day_view, "weather_day_view", "WeatherDayViewBinding"},
        {R.layout.weather_view, "weather_view", "WeatherViewBinding"},
        {R.layout.web_search_fragment, "web_search_fragment", "WebSearchFragmentBinding"},
    };

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (Object[] layout : LAYOUTS) {
            if ((Integer) layout[0] == layoutId) {
                return bind(bindingComponent, view, (String) layout[2]);
            }
        }
        return null;
    }

    /** No layout of the app has a merge root, so none binds several root views. */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        String name = tag.substring("layout/".length(), tag.length() - "_0".length());
        for (Object[] layout : LAYOUTS) {
            if (layout[1].equals(name)) {
                return (Integer) layout[0];
            }
        }
        return 0;
    }

    /** The bindings notify literal property ids and declare no BR names. */
    public String convertBrIdToString(int id) {
        return null;
    }

    private static ViewDataBinding bind(DataBindingComponent bindingComponent, View view, String bindingClass) {
        Class<?> type;
        try {
            type = Class.forName(BINDING_PACKAGE + bindingClass);
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            return (ViewDataBinding) type.getMethod("bind", View.class, DataBindingComponent.class)
                    .invoke(null, view, bindingComponent);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
