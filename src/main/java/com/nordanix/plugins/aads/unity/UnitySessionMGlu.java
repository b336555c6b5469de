/*
 * Exposes a SessionM session to Unity as plain arrays and strings, and routes SessionM events back
 * to a Unity object through UnitySendMessage. The constructor builds the session with a Unity
 * platform environment and a callbacks object, then wraps the session in an activity listener that
 * the host gets through getListener. Query methods flatten AchievementInfo and UserInfo into
 * positional arrays and return an empty array when there is nothing to report. The callbacks pack
 * an instance ID plus event arguments into one pipe-separated string.
 */
package com.nordanix.plugins.aads.unity;

import com.nordanix.plugins.AUnityInstaller.AndroidActivityListener;
import com.nordanix.plugins.aads.AAdsPlatformEnvironment;
import com.nordanix.plugins.aads.sessionm.AchievementInfo;
import com.nordanix.plugins.aads.sessionm.SessionMCallbacks;
import com.nordanix.plugins.aads.sessionm.SessionMGlu;
import com.nordanix.plugins.aads.sessionm.SessionMGluActivityListener;
import com.nordanix.plugins.aads.sessionm.SessionMGluImpl;
import com.nordanix.plugins.aads.sessionm.UserInfo;
import com.unity3d.player.UnityPlayer;

public class UnitySessionMGlu {
    private SessionMGlu sessionm;
    private AndroidActivityListener listener;
    
    public UnitySessionMGlu(String appID, String className, String instanceID) {
        AAdsPlatformEnvironment env = new UnityPlatformEnvironment();
        SessionMCallbacks callbacks = new SessionMCallbacksImpl(className, instanceID);
        sessionm = new SessionMGluImpl(appID, env, callbacks);
        listener = new SessionMGluActivityListener(sessionm);
    }
    
    /**
     * Destroys the session at most once: the field is cleared after the first call, so repeat
     * calls do nothing.
     */
    public void destroy() {
        if (sessionm != null) {
            sessionm.destroy();
            sessionm = null;
        }
    }
    
    public AndroidActivityListener getListener() {
        return listener;
    }
    
    public boolean isAutoPresentModeEnabled() {
        return sessionm.isAutoPresentModeEnabled();
    }

    public void setAutoPresentModeEnabled(boolean enabled) {
        sessionm.setAutoPresentModeEnabled(enabled);
    }
    
    public void launchPortal() {
        sessionm.launchPortal();
    }

    public void logAction(String action) {
        sessionm.logAction(action);
    }

    public void showAchievement() {
        sessionm.showAchievement();
    }
    
    public String[] getLastUnclaimedAchievement() {
        AchievementInfo achievement = sessionm.getLastUnclaimedAchievement();
        return convertToArray(achievement);
    }
    
    public int getSessionStatus() {
        return sessionm.getSessionStatus();
    }

    /**
     * Layout is point balance, unclaimed achievement count, unclaimed achievement value, then
     * opted-out as 1 or 0. For example, an opted-out user with 120 points gives [120, count,
     * value, 1], and no user info gives an empty array.
     */
    public int[] getUserInfo() {
        UserInfo user = sessionm.getUserInfo();
        if (user == null) {
            return new int[0];
        } else {
            int[] array = new int[4];
            array[0] = user.getPointBalance();
            array[1] = user.getUnclaimedAchievementCount();
            array[2] = user.getUnclaimedAchievementValue();
            array[3] = user.isOptedOut() ? 1 : 0;
            return array;
        }
    }

    /**
     * Layout is action, message, name, custom flag as "1" or "0", then point value as decimal
     * text. A null achievement becomes an empty array, so callers test the length rather than
     * null.
     */
    private static String[] convertToArray(AchievementInfo achievement) {
        if (achievement == null) {
            return new String[0];
        } else {
            String[] array = new String[5];
            array[0] = achievement.getAction();
            array[1] = achievement.getMessage();
            array[2] = achievement.getName();
            array[3] = Integer.toString(achievement.isCustom() ? 1 : 0);
            array[4] = Integer.toString(achievement.getMPointValue());
            return array;
        }
    }

    /**
     * Each SessionM event becomes a UnitySendMessage to the object named className, using a fixed
     * method name per event and a payload that starts with the escaped instanceID.
     */
    private class SessionMCallbacksImpl implements SessionMCallbacks {
        private final String className;
        private final String instanceID;
        
        public SessionMCallbacksImpl(String className, String instanceID) {
            this.className = className;
            this.instanceID = instanceID;
        }
        
        public void onActivityStatusChanged(int activityStatus) {
            unitySendMessage("HandleActivityStatusChanged", Integer.toString(activityStatus));
        }
        
        public void onUnclaimedAchievementReceived(AchievementInfo achievement) {
            // A null achievement converts to an empty array, so the message then carries only the
            // instance ID.
            unitySendMessage("HandleUnclaimedAchievementReceived", convertToArray(achievement));
        }

        public void onSessionStatusChanged(int sessionStatus) {
            unitySendMessage("HandleSessionStatusChanged", Integer.toString(sessionStatus));
        }

        public void onSessionFailed(int errorCode) {
            unitySendMessage("HandleSessionFailed", Integer.toString(errorCode));
        }
        
        private void unitySendMessage(String method, String... args) {
            String m = packArguments(args);
            UnityPlayer.UnitySendMessage(className, method, m);
        }
        
        /**
         * Joins the escaped instance ID and each argument with '|'. For example, instanceID "a|b"
         * and argument "7" give a\|b|7, so only unescaped pipes separate fields. The instance ID
         * and every argument must be non-null, because escapeString calls replace on them.
         */
        private String packArguments(String[] args) {
            String ret = escapeString(instanceID);
            for (String arg : args) {
                ret += "|";
                ret += escapeString(arg);
            }
            return ret;
        }
        
        private String escapeString(String s) {
            // Backslashes are doubled before pipes are escaped; the other order would also double
            // the backslash just added in front of each pipe.
            return s.replace("\\", "\\\\").replace("|", "\\|");
        }
    }
}
