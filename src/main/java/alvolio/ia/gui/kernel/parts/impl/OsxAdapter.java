/*
 * Connects an application Site to the Mac OS X application menu through the EAWT classes, which
 * are reached only by reflection. registerDelegates wraps the site's quit, about, preferences and
 * openFile methods in adapters. setHandler puts each adapter inside a dynamic ApplicationListener
 * proxy, adds that proxy to a lazily created Application object and remembers it for
 * unregisterDelegates. When the platform calls a proxy, invoke forwards the event to the site
 * method and reports the result through setHandled. fixKeyMappings separately rebinds Swing keys
 * to Mac conventions.
 */
package alvolio.ia.gui.kernel.parts.impl;

import alvolio.ia.gui.kernel.parts.Site;
import alvolio.share.util.Reflection;
import alvolio.share.util.ReflectionException;
import alvolio.share.util.StackTrace;

import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * <p> A generic integration class for Mac OS X. OsxAdapter connects the application
 * to the special menu items of Mac OS X.</p>
 *
 */
class OsxAdapter implements InvocationHandler {

   /**
    * checkInitialized moves the state from UNINITIALIZED to one of the other two, and neither is
    * left again, so a failed lookup is not retried.
    */
   private static enum State { UNINITIALIZED, INITIALIZED, FAILED }

   private static final Logger LOG = Logger.getLogger(OsxAdapter.class.getName());

   /** Held by identity: the proxies answer no equals or hashCode. */
   private static final Set<Object> applicationListeners = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
   private static volatile State state = State.UNINITIALIZED;

   // Pseudo-singleton variables
   private static Object macOsxApplication = null;
   private static Class<?> applicationClass = null;
   private static Class<?> applicationListenerClass = null;

   // the implementation object and method to invoke
   final Object targetObject;
   final Method targetMethod;
   /**
    * The listener method name this adapter answers, such as handleQuit; with a null targetMethod
    * the adapter answers nothing.
    */
   final String proxySignature;

   protected OsxAdapter(String proxySignature, Object targetObject, Method handler) {
      this.proxySignature = proxySignature;
      this.targetObject = targetObject;
      this.targetMethod = handler;
   }

   private static void setQuitHandler(Object target, Method quitHandler) {
      setHandler(new OsxAdapter("handleQuit", target, quitHandler));
   }

   private static void setAboutHandler(Object target, Method aboutHandler) {
      // A handler is added only when the target and the method are both present, but the menu item
      // is enabled or disabled either way. Without EAWT, macOsxApplication is null, so the lookup
      // throws and only the warning results.
      boolean enableAboutMenu = (target != null && aboutHandler != null);
      if (enableAboutMenu) {
         setHandler(new OsxAdapter("handleAbout", target, aboutHandler));
      }
      // If we're setting a handler, enable the About menu item by calling
      // com.apple.eawt.Application reflectively
      try {
         getMethod(macOsxApplication, "setEnabledAboutMenu", boolean.class).invoke(macOsxApplication, enableAboutMenu);
      } catch (Exception e) {
         LOG.warning("OsxAdapter could not access the About Menu: " + e);
      }
   }

   private static void setPreferencesHandler(Object target, Method prefsHandler) {
      boolean enablePrefsMenu = (target != null && prefsHandler != null);
      if (enablePrefsMenu) {
         setHandler(new OsxAdapter("handlePreferences", target, prefsHandler));
      }
      // If we're setting a handler, enable the Preferences menu item by
      // calling com.apple.eawt.Application reflectively
      try {
          getMethod(macOsxApplication, "setEnabledPreferencesMenu", boolean.class).invoke(macOsxApplication, enablePrefsMenu);
      } catch (Exception e) {
         LOG.warning("OsxAdapter could not access the Preferences Menu: " + e);
      }
   }

   private static void setFileHandler(Object target, Method fileHandler) {
      setHandler(new OsxAdapter("handleOpenFile", target, fileHandler) {
         @Override
         public boolean callTarget(Object appEvent) {
            if (appEvent != null) {
               try {
                  Method getFilenameMethod = getMethod(appEvent, "getFilename");
                  String filename = (String) getFilenameMethod.invoke(appEvent);
                  this.targetMethod.invoke(this.targetObject, filename);
               } catch (Exception e) {
                  LOG.warning("Error handling file upon " + appEvent + ": " + e);
               }
            }
            return true;
         }
      });
   }

   // Pass-through handlers
   static void setHandler(OsxAdapter adapter) {
      // Does nothing without EAWT. Each call adds a new proxy, so registering twice adds two
      // listeners; the set lets unregisterDelegates remove exactly these.
      if (checkInitialized()) {
         Class<?>[] listenerInterfaces = { applicationListenerClass };
         Object proxy = Proxy.newProxyInstance(OsxAdapter.class.getClassLoader(), listenerInterfaces, adapter);
         handleApplicationListener("add", proxy);
         applicationListeners.add(proxy);
      }
   }

   /**
    * This is the entry point for our methods connected by newProxyInstance.
    * The Mac OS X application event is the single element of "args". Using the
    * adapter passed in to the constructor, we determine if the event is handled
    * and notify the Mac OS application.
    */
   @Override
   public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      // The proxy routes every interface method here, along with Object's toString, equals and
      // hashCode. Only the one named by proxySignature is forwarded; the rest return null
      // untouched.
      if (isCorrectMethod(method, args)) {
         boolean handled = callTarget(args[0]);
         setApplicationEventHandled(args[0], handled);
      }
      // all of the proxied methods have a void return type
      return null;
   }

   /**
    * Invokes the target method without arguments. The event counts as handled
    * if the method returns null or a value whose string form is "true".
    */
   boolean callTarget(Object appEvent) throws InvocationTargetException, IllegalAccessException {
      // Because Boolean.valueOf ignores case, a result of TRUE also counts, while yes or 1 do not.
      // A void target always yields null and so counts as handled.
      Object result = targetMethod.invoke(targetObject);
      return (result == null) || Boolean.valueOf(result.toString());
   }

   /**
    * We're testing to see if the method that has been invoked in the proxy
    * is the method that we're looking for.
    */
   protected boolean isCorrectMethod(Method method, Object[] args) {
      // The name test runs first because the proxy passes null args for no-argument methods like
      // toString. Their names never match a signature, so args.length is not reached.
      return (targetMethod != null && proxySignature.equals(method.getName()) && args.length == 1);
   }

   /**
    * Tells the application event, through its setHandled method, whether it was handled.
    */
   protected void setApplicationEventHandled(Object event, boolean handled) {
      // setHandled is looked up on the event's runtime class, and a missing method or a failed
      // call is only logged.
      if (event != null) {
         try {
            // Try to call setHandled(handled)
            Method setHandledMethod = getMethod(event, "setHandled", boolean.class);
            setHandledMethod.invoke(event, handled);
         } catch (Exception ex) {
            LOG.warning("OsxAdapter was unable to handle an ApplicationEvent: " + event);
         }
      }
   }

   static void registerDelegates(Site site) {
       try {
         // getMethod needs these methods to be public on the site's class, inherited ones
         // included. The first missing one throws and skips the rest, while earlier handlers stay
         // registered: without preferences(), quit and about are registered but neither
         // preferences nor openFile.
         Class<? extends Site> siteClass = site.getClass();
         setQuitHandler(site, siteClass.getMethod("quit"));
         setAboutHandler(site, siteClass.getMethod("about"));
         setPreferencesHandler(site, siteClass.getMethod("preferences"));
         setFileHandler(site, siteClass.getMethod("openFile", String.class));
      } catch (Exception e) {
         LOG.warning("Error while loading the OSXAdapter:\n" + StackTrace.trace(e));
      }
   }

   static void unregisterDelegates() {
       if (checkInitialized()) {
           for (Object toRemove : applicationListeners) {
               handleApplicationListener("remove", toRemove);
           }
           applicationListeners.clear();
       }
   }

   static void fixKeyMappings() {
       // Edits the parent of a fresh JTree's input map, the one installed by its UI, since the
       // throwaway tree's own map affects nothing else. allKeys returns an array, so rebinding
       // inside the loop does not disturb the iteration.
       InputMap inputMap = new JTree().getInputMap().getParent();
       KeyStroke[] keys = inputMap.allKeys();
       for (KeyStroke key : keys) {
           int modifiers = key.getModifiers();
           // A binding with either the old or the extended control flag is re-registered under the
           // same key code with the meta modifier and keeps its action.
           if ((modifiers & InputEvent.CTRL_MASK) > 0 ||
               (modifiers & InputEvent.CTRL_DOWN_MASK) > 0) {
               // replace the control modifier by the meta modifier
               int newModifiers =
                       (modifiers | InputEvent.META_DOWN_MASK) ^
                       InputEvent.CTRL_DOWN_MASK ^
                       InputEvent.CTRL_MASK;
               Object action = inputMap.get(key);
               inputMap.remove(key);
               inputMap.put(KeyStroke.getKeyStroke(key.getKeyCode(), newModifiers), action);
           }
       }

       Toolkit toolkit = Toolkit.getDefaultToolkit();
       Keymap keymap = JTextComponent.getKeymap(JTextComponent.DEFAULT_KEYMAP);

       Action a = new DefaultEditorKit.CutAction();
       KeyStroke k = KeyStroke.getKeyStroke(KeyEvent.VK_X, toolkit.getMenuShortcutKeyMask());
       keymap.addActionForKeyStroke(k, a);

       a = new DefaultEditorKit.PasteAction();
       k = KeyStroke.getKeyStroke(KeyEvent.VK_V, toolkit.getMenuShortcutKeyMask());
       keymap.addActionForKeyStroke(k, a);

       a = new DefaultEditorKit.CopyAction();
       k = KeyStroke.getKeyStroke(KeyEvent.VK_C, toolkit.getMenuShortcutKeyMask());
       keymap.addActionForKeyStroke(k, a);

       // Further actions are looked up by name in a text field's action table and bound only when
       // present. Alt with the arrows moves by word, Alt with Backspace or Delete removes a
       // character, and the shortcut modifier with the arrows jumps to the start or end of the
       // line.
       HashMap<Object, Action> actions = createActionTable(new JTextField());
       a = actions.get("caret-previous-word");
       if (a != null) {
           k = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.ALT_MASK);
           keymap.addActionForKeyStroke(k, a);
       }
       a = actions.get("caret-next-word");
       if (a != null) {
           k = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.ALT_MASK);
           keymap.addActionForKeyStroke(k, a);
       }
       a = actions.get("delete-previous");
       if (a != null) {
           k = KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, InputEvent.ALT_MASK);
           keymap.addActionForKeyStroke(k, a);
       }
       a = actions.get("delete-next");
       if (a != null) {
           k = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.ALT_MASK);
           keymap.addActionForKeyStroke(k, a);
       }
       a = actions.get("caret-begin-line");
       if (a != null) {
           k = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, toolkit.getMenuShortcutKeyMask());
           keymap.addActionForKeyStroke(k, a);
       }
       a = actions.get("caret-end-line");
       if (a != null) {
           k = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, toolkit.getMenuShortcutKeyMask());
           keymap.addActionForKeyStroke(k, a);
       }
       a = actions.get("select-all");
       if (a != null) {
           k = KeyStroke.getKeyStroke(KeyEvent.VK_A, toolkit.getMenuShortcutKeyMask());
           keymap.addActionForKeyStroke(k, a);
       }
   }

   private static HashMap<Object, Action> createActionTable(JTextComponent textComponent) {
       HashMap<Object, Action> actions = new HashMap<>();
       for (Action a : textComponent.getActions()) {
           actions.put(a.getValue(Action.NAME), a);
       }
       return actions;
   }


   /**
    * Convenience method to get the method
    */
   private static Method getMethod(Object obj, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
      // getDeclaredMethod sees only methods the runtime class declares itself, so an inherited
      // method raises NoSuchMethodException; a null object raises NullPointerException.
      return getMethod(obj.getClass(), name, parameterTypes);
   }

   private static Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
      return clazz.getDeclaredMethod(name, parameterTypes);
   }

   private static boolean checkInitialized() {
      // The lookup runs only while the state is UNINITIALIZED; after that the stored state is just
      // read. A ReflectionException, as on a platform without EAWT, sets FAILED.
      if (state == State.UNINITIALIZED) {
         try {
            applicationClass = Reflection.getClass("com.apple.eawt.Application");
            applicationListenerClass = Reflection.getClass("com.apple.eawt.ApplicationListener");
            macOsxApplication = Reflection.make(applicationClass, new Object[0]);
            state = State.INITIALIZED;
         } catch (ReflectionException e) {
            LOG.warning("Mac OS X Adapter could not talk to EAWT:\n" + StackTrace.trace(e));
            state = State.FAILED;
         }
      }
      return state == State.INITIALIZED;
   }

   /**
    * Failures are only logged, so setHandler still records a proxy even when adding it failed.
    */
   private static void handleApplicationListener(String operation, Object proxy) {
      try {
         // operation is "add" or "remove", which selects addApplicationListener or
         // removeApplicationListener.
         Reflection.call(macOsxApplication, operation+"ApplicationListener", new Object[]{proxy});
      } catch (ReflectionException e) {
         LOG.warning("Error trying to "+ operation+ " a Mac OS X application listener: " + e);
      }
   }

}
