package alvolio.ia.gui.kernel;

import alvolio.ia.gui.kernel.event.ToolRegistryEvent;
import alvolio.share.interpreter.InterpreterFactory;
import alvolio.share.interpreter.InterpreterUtil;
import alvolio.share.util.ClassMap;
import alvolio.share.util.ConcurrentHashSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import org.python.core.PyFloat;
import org.python.core.PyInteger;
import org.python.core.PyLong;
import org.python.core.PyObject;
import org.python.core.PyString;

/**
 * A registry for {@link Tool}s. To register a tool, call the {@link #register(Tool)} method on
 * the {@link ToolRegistry} singleton.
 * <p>
 * The registry identifies a tool by its {@link Tool#getName() name} together with the name of its
 * {@link Tool#getPrimeInput() prime input}. This means that you can register 2 (or more) tools
 * with the same name <i>if</i> their prime inputs differ. To retrieve a specific tool, call
 * {@link #getTool(String,String) getTool(name, primeInputName)}.</p>
 * <p>
 * Tools whose {@link Tool#isGeneral()} method returns true are not proposed for a given
 * selection by {@link #getTools(Object)} and {@link #getTools(List)}.</p>
 */
public class ToolRegistry {

    private static final Logger LOG = Logger.getLogger(ToolRegistry.class.getName());

    /** The classes registered as general types. */
    private static final Set<Class<?>> GENERAL_TYPES = new HashSet<Class<?>>();

    /**
     * Created lazily inside the class-locked getInstance, so only one instance is ever created.
     */
    private static ToolRegistry instance = null;

    /** The map with tools. The key is the tool name and the prime input name (name.primeInputName). ALL tools end up here */
    private final Map<String, Tool> tools = new LinkedHashMap<String, Tool>();

    /** Map type to set of all tools (also more general ones) */
    private final ClassMap<Set<Tool>> toolsPerType = new ClassMap<Set<Tool>>();

    /** The list with listeners */
    private final List<ToolRegistryListener> listeners = new CopyOnWriteArrayList<ToolRegistryListener>();


    /**
     * This class is a Singleton. This implies that the constructor is protected.
     */
    protected ToolRegistry() {
    }

    /**
     * Returns the singleton instance of this class.
     *
     * @return the singleton instance of the <code>ToolRegistry</code> class
     */
    public synchronized static ToolRegistry getInstance() {
        if (instance == null) {
            instance = new ToolRegistry();
            // General types are added only once, when the singleton is first created.
            instance.addGeneralTypes(Boolean.class, Byte.class, Short.class, Integer.class,
                    Long.class, Float.class, Double.class, String.class, Object.class,
                    PyObject.class, PyLong.class, PyFloat.class, PyString.class, PyInteger.class);
        }
        return instance;
    }


    /**
     * Retrieve a {@link Tool} from the register, given its name. If several tools share that
     * name, the first registered one is returned.
     *
     * @param name The tool name as a String.
     *
     * @return The {@link Tool} from the register, NULL if {@link Tool} name is not present in the register.
     */
    public synchronized Tool getTool(String name) {
        // Refresh first so that the returned tool carries the object the interpreter currently
        // holds.
        refreshTools(tools.values());
        for (Map.Entry<String, Tool> entry : tools.entrySet()) {
            String key = entry.getKey();
            // Keys have the form name.primeInputName. The LinkedHashMap iterates in registration
            // order, which is why the first registered tool wins.
            if (key.substring(0, key.indexOf('.')).equals(name))
                return entry.getValue();
        }
        return null;
    }


    /**
     * Retrieve a {@link Tool} from the register, given its name and the name
     * of its prime input
     *
     * @param name The tool name
     * @param targetName The name of the tool's prime input
     *
     * @return The {@link Tool} found, NULL if not present in the register.
     */
    public synchronized Tool getTool(String name, String targetName) {
        refreshTools(tools.values());
        // E.g. name "plot" and target "data" look up the key "plot.data".
        return tools.get(name + '.' + targetName);
    }



    /**
     * Retrieve a {@link Vector} with all the {@link Tool}s from the register that can
     * be applied to the given action target.
     *
     * @param target The action target. Should be NULL if the {@link Tool} has a 'global' effect
     *
     * @return The {@link Vector} of {@link Tool}s from the register that can be applied to the
     *         action target.
     */
    public synchronized Vector<Tool> getTools(Object target) {
        return getToolsFor(target);
    }


    /**
     * Retrieve a {@link Vector} with all the {@link Tool}s from the register that can
     * be applied to the given action target
     *
     * @param targets The action targets list. Should be an empty list if the {@link Tool} has a 'global' effect
     *
     * @return The {@link Vector} of {@link Tool}s from the register that can be applied to the
     *         action target.
     */
    public synchronized Vector<Tool> getTools(List<?> targets) {
        // A one-element list is handled as a single target, so the type index and
        // canHandle(Object) are used. An empty list yields an empty vector.
        return (targets.size() == 1) ? getTools(targets.get(0)) : getToolsFor(targets);
    }

    
    /**
     * Retrieve a {@link Vector} with all the {@link Tool}s from the register.
     *
     * @return The {@link Vector} of all {@link Tool}s from the register.
     */
    public synchronized Vector<Tool> getAllTools() {
        // Returns a copy, so callers may change it without touching the registry.
        Vector<Tool> tools = new Vector<Tool>(this.tools.values());
        refreshTools(tools);
        return tools;
    }
    
    private void refreshTools(Collection<Tool> tools) {
        for (Tool tool : tools) {
            // Only applicable tools are refreshed. Their object is replaced whenever the
            // interpreter binding is not the very same reference.
            if (tool.isApplicable() && hasChanged(tool)) {
                // Take over the object the interpreter now holds under the tool's name.
                tool.setToolObject( InterpreterUtil.py2Java( getTool(tool) ) );
            }
        }
    }
    
    
    /*
     * Check whether the interpreter holds another object under the tool's name than the
     * tool object.
     */
    private boolean hasChanged(Tool tool) {
        // This is a reference comparison, not equals.
        return getTool(tool) != tool.getToolObject();
    }
    
    
    /* Return a unique key for the given tool. */
    private String getKey(Tool tool) {
        // The prime input must be non-null. check makes sure of this before a tool is stored.
        return tool.getName() + '.' + tool.getPrimeInput().getName();
    }

    
    /* Return the value the interpreter holds under the tool's name. */
    private PyObject getTool(Tool tool) {
        return InterpreterFactory.getInterpreter().get(tool.getName());
    }
    
    
    @SuppressWarnings("unchecked")
    private <T> Vector<Tool> getToolsFor(T target) {
        
        // A List target scans every registered tool. Any other target is looked up in the per-type
        // index by its runtime class.
        boolean isTargetList = target instanceof List;
        Object  oneTarget = isTargetList ? null: target;
        List<Object> multipleTargets = isTargetList ? (List) target: null;
        
        Vector<Tool> tools = new Vector<Tool>();

        // A null target or an empty list returns an empty vector, so no tool is proposed for it.
        if (oneTarget != null || isTargetList && !multipleTargets.isEmpty()) {
            
            Collection<Tool> cachedTools = isTargetList ? this.tools.values() :
                                                          getToolsForType(oneTarget.getClass());
            refreshTools(cachedTools);
            for (Tool tool : cachedTools) {
    
                // Thread.interrupted clears the flag. A caller that cancels by interrupting gets a
                // CancellationException, and the interrupt status is no longer set.
                if (Thread.interrupted()) { // and thus reset
                    throw new CancellationException("getToolsFor interrupted at tool " + tool);
                }
    
                // General tools are never proposed, even when they could handle the target.
                if (!tool.isGeneral()) {
                    if (!isTargetList && tool.canHandle(oneTarget) ||
                         isTargetList && tool.canHandle(multipleTargets)) {
                        tools.add(tool);
                    }
                }
    
            }
        }
        return tools;
    }


    /* Collect the tools of all entries that apply to the given type. */
    private Set<Tool> getToolsForType(Class<? extends Object> type) {
        // A LinkedHashSet keeps a tool that is indexed under several types only once, and keeps
        // the order.
        Set<Tool> tools = new LinkedHashSet<Tool>();
        for (Set<Tool> list : toolsPerType.getAll(type)) {
            tools.addAll(list);
        }
        return tools;
    }


    /**
     * Register a new {@link Tool} to the register.
     * The registration is ignored if a tool with the same name and prime input name is
     * already registered, or if the interpreter already holds an object of another class
     * under the tool's name.<br>
     * On success, the tool object is set in the interpreter under
     * {@link Tool#getName() tool.getName()} and the listeners are notified.
     *
     * @param tool The {@link Tool} to register.
     */
    public synchronized void register(Tool tool) {

        // A null tool or null properties throw NullPointerException. Duplicates and interpreter
        // clashes are only logged and then ignored.
        if (!check(tool)) {
            return;
        }

        tools.put(getKey(tool), tool);

        // Tools are indexed by the value type of their prime input.
        Class<?> type = tool.getPrimeInput().getValueType();

        Set<Tool> toolSet = toolsPerType.get(type);
        if (toolSet == null) {
            // The first tool for a type creates that type's set.
            toolSet = new ConcurrentHashSet<>();
            toolsPerType.put(type, toolSet);
        }
        toolSet.add(tool);

        // Make the tool object available in the interpreter under the tool's name.
        InterpreterFactory.getInterpreter().set(tool.getName(), tool.getToolObject());

        // Listeners run on the registering thread while the registry lock is held. Other threads
        // calling into the registry wait until they return.
        ToolRegistryEvent event = new ToolRegistryEvent(ToolRegistry.class,
                ToolRegistryEvent.Type.ENTRY_ADDED, tool);
        fireChangeEvent(event);
    }


    /**
     * Unregisters the given tool from the registry.
     * 
     * @param tool 
     *            The {@link Tool} object to remove
     *            
     * @return the set of removed tools, i.e. the registered tool with the same name and
     *         prime input name as the given tool, if any.
     */
    public synchronized Set<? extends Tool> unregister(Tool tool) {
       // By default only the tool with exactly this key is removed.
       return unregister(tool, true);
    }

    /**
     * Unregisters the given tool from the registry.
     * 
     * @param tool 
     *            The {@link Tool} object to remove
     * @param exclusive 
     *            Removes only the tool provided.
     *            
     * @return the set of removed tools; when exclusive == false, these are all tools whose
     *         name is the given tool's name.
     */
    public synchronized Set<? extends Tool> unregister(Tool tool, boolean exclusive) {

        Set<Tool> returnSet = new LinkedHashSet<Tool>();

        if (exclusive) {
           // remove returns null when the key is absent. That null is stripped below.
           returnSet.add(tools.remove(getKey(tool)));
        }
        else {
            String name = tool.getName();
            // We use a copy instead of directly accessing the key set, as entries are removed while looping.
            for(String key : new ArrayList<String>(tools.keySet())) {
                // The name is the key's part before its first dot, as in getTool(name).
                if (key.substring(0, key.indexOf('.')).equals(name)) {
                    returnSet.add(tools.remove(key));
                }
            }
        }

        // Misses add null to the set, so it is removed to leave only tools that were actually
        // removed.
        returnSet.remove(null);

        // Per-type sets drop every removed tool. Unlike register, no event is fired and the
        // interpreter binding is kept.
        for (Set<Tool> tools : toolsPerType.values()) {
            tools.removeAll(returnSet);
        }
        
        return returnSet;
    }


    /**
     * Registers <code>type</code> as a general type.
     *
     * @param type The {@link Class} to register as 'general'
     */
    public synchronized void addGeneralType(Class<?> type) {
        // GENERAL_TYPES is static, so it is shared by every instance of this class and its
        // subclasses.
        GENERAL_TYPES.add(type);
    }
    
    public synchronized void addGeneralTypes(Class<?> ... types) {
        GENERAL_TYPES.addAll(Arrays.asList(types));
    }
    
    /**
     * Convenience method to check whether the class type is registered as 
     * 'general type'.
     */
    public synchronized boolean isGeneralType(Class<?> type) {
        return GENERAL_TYPES.contains(type);
    }
    

    /**
     * The copy-on-write list lets listeners be added or removed without the registry lock. A
     * firing loop that is already running keeps the old list.
     */
    public void addListener(ToolRegistryListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ToolRegistryListener listener) {
        listeners.remove(listener);
    }
    
    // do not expose publicly: an internal method!
    synchronized void clear() {
        // Only the two tool maps are emptied. Listeners, general types and interpreter bindings
        // are kept.
        tools.clear();
        toolsPerType.clear();
    }

    private void fireChangeEvent(ToolRegistryEvent event) {
        for (ToolRegistryListener listener : listeners) {
            listener.changeOccurred(event);
        }
    }


    /**
     * pre-checks the tool registration conditions. The pre-checks are
     * 
     *   1. the Tool given as argument has non-null properties<br/>
     *   2. no tool with the same name and prime input name has been registered already
     *      (a warning is logged if the registered one has a different implementation class)<br/>
     *   3. the Interpreter does not contain already an object with the same name whose class is different<br/>
     *   
     * @param tool The {@link Tool} to register
     * @return whether the tool may be registered
     */
    private boolean check(final Tool tool) {
        
        // The null checks must come before getKey, which dereferences the name and the prime
        // input.
        Objects.requireNonNull(tool, "Null argument in register(Tool tool)");
        
        final String name = tool.getClass().getName();
        
        Objects.requireNonNull(tool.getName(), name + ".getName() must not be null");
        Objects.requireNonNull(tool.getToolObject(), name + ".getToolObject() must not be null");
        Objects.requireNonNull(tool.getPrimeInput(), name + ".getPrimeInput() must not be null");
                
        final String toolKey = getKey(tool);
        // A duplicate key is always refused. The warning appears only when the implementation
        // classes differ.
        if (tools.containsKey(toolKey)) {
            String assignedTo = InterpreterUtil.getClassName(tools.get(toolKey).getToolObject());
            String newImplFor = InterpreterUtil.getClassName(tool.getToolObject());
            if (!Objects.equals(assignedTo, newImplFor)) {
                LOG.warning("Tool '" + toolKey
                        + "' was already registered with an instance of " + assignedTo
                        + ", ignoring registration with a " + newImplFor);
            }
            return false;
        }
        
        String toolName = tool.getName();
        PyObject already = InterpreterFactory.getInterpreter().get(toolName);
        // A binding of the same class is accepted, and register then overwrites it with the new
        // tool object.
        if (already != null 
                && InterpreterUtil.py2Java(already).getClass() != tool.getToolObject().getClass()) {
            LOG.warning("'" + toolName + "' already exists as a " 
                    + InterpreterUtil.getClassName(already) + ": ignoring registration as tool");
            return false;
        }
        
        return true;
    }
    
}
