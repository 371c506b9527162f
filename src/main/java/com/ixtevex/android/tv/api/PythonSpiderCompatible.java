/*
 * Runs a Python spider script inside the Chaquopy interpreter and exposes it through the Java
 * Spider API. The constructor starts the interpreter if needed and executes a Python snippet that
 * registers an in-memory "app" module of adapter functions. It then calls loadSpider, which
 * installs a stub base.spider module, runs the downloaded script in the __main__ namespace and
 * creates an instance of its Spider class. Each content method turns Java collections into JSON
 * strings for the app adapters, or calls the spider directly when appModule is null. Any failure
 * yields "{}", an empty array or a direct-play JSON.
 */
package com.ixtevex.android.tv.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.chaquo.python.PyObject;
import com.chaquo.python.Python;
import com.chaquo.python.android.AndroidPlatform;
import com.github.catvod.crawler.Spider;
import com.google.gson.Gson;
import com.ixtevex.android.tv.App;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import r6.TextDownloader;

/**
 * The content methods follow one pattern. With both appModule and spiderInstance set, the call
 * goes through the app adapter. With only spiderInstance set, the spider is called directly. With
 * no spider, a default result is returned.
 */
public class PythonSpiderCompatible extends Spider {
    
    /**
     * Interpreter handle shared by every instance through Python.getInstance. It stays null when
     * Chaquopy is absent or fails to start, and in that case the constructor returns before
     * loadSpider runs.
     */
    public Python python;
    /**
     * Object built from the script's Spider class. It stays null until loadSpider succeeds and is
     * cleared by destroy. Every content method checks it before touching Python.
     */
    public PyObject spiderInstance;
    /**
     * Source address of the script text, passed to TextDownloader.download in loadSpider.
     */
    public String apiUrl;
    /**
     * Handed to the Python spider's init during construction. A later init(Context, String)
     * replaces this field but does not call the Python init again.
     */
    public String extend;
    /**
     * Serializes the Java maps and lists into JSON strings for the Python side. A null collection
     * serializes to the text null, which json.loads turns into None.
     */
    public Gson gson;
    /**
     * The adapter module registered under the name app. It is null when building that module
     * failed before assignment, or after destroy, and a null value routes every method to direct
     * spider calls.
     */
    public PyObject appModule;  // 模拟的app模块
    
    /**
     * The key parameter is only logged. The order is: confirm the Chaquopy class is loadable,
     * start the interpreter, build the app module, then load the spider. The app module is built
     * before loadSpider, but loadSpider runs on both the success and failure branches.
     */
    public PythonSpiderCompatible(String key, String api, String ext) {
        Log.d("PythonSpiderCompatible", "Constructing PythonSpiderCompatible - key: " + key + ", api: " + api);
        this.apiUrl = api;
        this.extend = ext;
        this.gson = new Gson();
        
        try {
            Log.d("PythonSpiderCompatible", "Initializing Python environment");
            // 初始化Python环境
            try {
                // 检查是否有Chaquopy
                Class.forName("com.chaquo.python.Python");
                Log.d("PythonSpiderCompatible", "Chaquopy Python is available");
            } catch (ClassNotFoundException e) {
                // Returning here leaves python, appModule and spiderInstance all null, so every
                // method afterwards returns its default result.
                Log.e("PythonSpiderCompatible", "Chaquopy Python not found", e);
                return;
            }
            
            try {
                // Python.start may run only once per process. The isStarted guard lets several
                // instances of this class share the one interpreter, so they also share its
                // __main__ namespace.
                if (!Python.isStarted()) {
                    Log.d("PythonSpiderCompatible", "Starting Python with AndroidPlatform");
                    Python.start(new AndroidPlatform(App.get()));
                }
                python = Python.getInstance();
                Log.d("PythonSpiderCompatible", "Python initialized successfully");
            } catch (Exception e) {
                // Returning here skips both the app module and loadSpider, leaving spiderInstance
                // null.
                Log.e("PythonSpiderCompatible", "Python initialization failed", e);
                return;
            }
            
            // 创建一个模拟的app模块
            try {
                // 获取Python内置模块
                Log.d("PythonSpiderCompatible", "Creating simulated app module for JSON handling");
                // The __dict__ of __main__ serves as the globals for exec. Names defined here,
                // such as app and the json import that the adapter functions read, stay visible to
                // later exec calls, including loadSpider's.
                PyObject main = python.getModule("__main__");
                // The adapters below take JSON text and parse it, treating a blank or invalid
                // string as {} or []. categoryContent then calls the spider and returns the result
                // at once if it is a dict, or a JSON string of one, holding a list key, even an
                // empty list. Otherwise it tries eleven fixed filter dicts in order. It returns
                // the first one that gives a non-empty list, or the first whose result fails to
                // parse but is non-empty and not '{}' or 'None'. If none qualify, it returns the
                // first result. If the first call raises, it retries with {} and finally returns
                // '{}'.
                PyObject builtins = python.getBuiltins();
                
                // 创建app模块并注入到sys.modules，关键是app方法要处理JSON字符串解析
                builtins.callAttr("exec", 
                    "import sys\n" +
                    "import json\n" +
                    "import types\n" +
                    "\n" +
                    "# 创建app模块\n" +
                    "app_module = types.ModuleType('app')\n" +
                    "\n" +
                    "# app模块的方法：负责JSON解析并调用实际的spider方法\n" +
                    "def homeContent(spider_instance, filter_val):\n" +
                    "    print(f'DEBUG: app.homeContent called with filter={filter_val}')\n" +
                    "    return spider_instance.homeContent(filter_val)\n" +
                    "\n" +
                    "def homeVideoContent(spider_instance):\n" +
                    "    print('DEBUG: app.homeVideoContent called')\n" +
                    "    return spider_instance.homeVideoContent()\n" +
                    "\n" +
                    "def categoryContent(spider_instance, tid, pg, filter_val, extend_json):\n" +
                    "    import json  # 将json导入提前到函数开始\n" +
                    "    print(f'DEBUG: app.categoryContent called with tid={tid}, extend_json={extend_json}')\n" +
                    "    \n" +
                    "    try:\n" +
                    "        # 将JSON字符串解析为Python字典\n" +
                    "        extend_dict = json.loads(extend_json) if extend_json and extend_json.strip() else {}\n" +
                    "        print(f'DEBUG: Parsed extend_dict: {extend_dict} (type: {type(extend_dict)})')\n" +
                    "    except Exception as json_e:\n" +
                    "        print(f'DEBUG: JSON parse error: {json_e}, using empty dict')\n" +
                    "        extend_dict = {}\n" +
                    "    \n" +
                    "    # 先调用原始方法获取结果\n" +
                    "    try:\n" +
                    "        result = spider_instance.categoryContent(tid, pg, filter_val, extend_dict)\n" +
                    "        print(f'DEBUG: Got result, length: {len(str(result)) if result else 0}')\n" +
                    "        \n" +
                    "        # 检查结果是否包含有效数据\n" +
                    "        if result:\n" +
                    "            try:\n" +
                    "                result_data = json.loads(result) if isinstance(result, str) else result\n" +
                    "                result_list = result_data.get('list', []) if isinstance(result_data, dict) else []\n" +
                    "                \n" +
                    "                # 如果有有效数据，直接返回\n" +
                    "                if isinstance(result_data, dict) and 'list' in result_data:\n" +
                    "                    print(f'DEBUG: Found valid data with {len(result_list)} items')\n" +
                    "                    return result\n" +
                    "                    \n" +
                    "                print('DEBUG: No valid list data found, trying default categories')\n" +
                    "                \n" +
                    "            except Exception as parse_e:\n" +
                    "                print(f'DEBUG: Error parsing result: {parse_e}, trying default categories anyway')\n" +
                    "        \n" +
                    "        # 如果没有有效数据，尝试默认分类参数\n" +
                    "        print('DEBUG: Trying various default category parameters')\n" +
                    "        default_categories = [\n" +
                    "            {'cate': '1'},     # 第一个分类\n" +
                    "            {'cate': '2'},     # 第二个分类\n" +
                    "            {'cate': '0'},     # 全部分类\n" +
                    "            {'class': '全部'},  # 常见的全部\n" +
                    "            {'class': '网游'},  # 网游分类\n" +
                    "            {'class': '单机'},  # 单机分类\n" +
                    "            {'type': '全部'},   # 类型全部\n" +
                    "            {'type': '1'},     # 类型1\n" +
                    "            {'category': '全部'}, # 分类全部\n" +
                    "            {'分类': '全部'},     # 中文分类\n" +
                    "            {'filter': '全部'}   # 过滤全部\n" +
                    "        ]\n" +
                    "        \n" +
                    "        for default_cat in default_categories:\n" +
                    "            try:\n" +
                    "                print(f'DEBUG: Trying default category: {default_cat}')\n" +
                    "                default_result = spider_instance.categoryContent(tid, pg, filter_val, default_cat)\n" +
                    "                \n" +
                    "                if default_result:\n" +
                    "                    try:\n" +
                    "                        default_data = json.loads(default_result) if isinstance(default_result, str) else default_result\n" +
                    "                        default_list = default_data.get('list', []) if isinstance(default_data, dict) else []\n" +
                    "                        \n" +
                    "                        if default_list and len(default_list) > 0:\n" +
                    "                            print(f'DEBUG: SUCCESS! Found {len(default_list)} items with category: {default_cat}')\n" +
                    "                            return default_result\n" +
                    "                            \n" +
                    "                    except Exception as parse_err:\n" +
                    "                        print(f'DEBUG: Parse error for category {default_cat}: {parse_err}')\n" +
                    "                        # 即使解析失败，如果有数据就返回\n" +
                    "                        if default_result and str(default_result).strip() not in ['{}', 'None', '']:\n" +
                    "                            print(f'DEBUG: Returning unparsed result for {default_cat}')\n" +
                    "                            return default_result\n" +
                    "                            \n" +
                    "            except Exception as cat_e:\n" +
                    "                print(f'DEBUG: Error trying category {default_cat}: {cat_e}')\n" +
                    "                continue\n" +
                    "        \n" +
                    "        # 如果所有默认分类都失败，返回原始结果\n" +
                    "        print('DEBUG: All default categories failed, returning original result')\n" +
                    "        return result\n" +
                    "        \n" +
                    "    except Exception as main_e:\n" +
                    "        print(f'DEBUG: Main error in categoryContent: {main_e}')\n" +
                    "        # 最后的回退：直接用空字典调用\n" +
                    "        try:\n" +
                    "            return spider_instance.categoryContent(tid, pg, filter_val, {})\n" +
                    "        except:\n" +
                    "            return '{}'\n" +
                    "\n" +
                    "def detailContent(spider_instance, ids_json):\n" +
                    "    print(f'DEBUG: app.detailContent called with ids_json={ids_json}')\n" +
                    "    try:\n" +
                    "        # 将JSON字符串解析为Python列表\n" +
                    "        ids_list = json.loads(ids_json) if ids_json and ids_json.strip() else []\n" +
                    "        print(f'DEBUG: Parsed ids_list: {ids_list} (type: {type(ids_list)})')\n" +
                    "    except Exception as e:\n" +
                    "        print(f'DEBUG: JSON parse error in detailContent: {e}, using empty list')\n" +
                    "        ids_list = []\n" +
                    "    return spider_instance.detailContent(ids_list)\n" +
                    "\n" +
                    "def playerContent(spider_instance, flag, id, vip_flags_json):\n" +
                    "    print(f'DEBUG: app.playerContent called with vip_flags_json={vip_flags_json}')\n" +
                    "    try:\n" +
                    "        # 将JSON字符串解析为Python列表\n" +
                    "        vip_flags_list = json.loads(vip_flags_json) if vip_flags_json and vip_flags_json.strip() else []\n" +
                    "        print(f'DEBUG: Parsed vip_flags_list: {vip_flags_list} (type: {type(vip_flags_list)})')\n" +
                    "    except Exception as e:\n" +
                    "        print(f'DEBUG: JSON parse error in playerContent: {e}, using empty list')\n" +
                    "        vip_flags_list = []\n" +
                    "    return spider_instance.playerContent(flag, id, vip_flags_list)\n" +
                    "\n" +
                    "def searchContent(spider_instance, key, quick, pg=None):\n" +
                    "    print(f'DEBUG: app.searchContent called with key={key}, quick={quick}, pg={pg}')\n" +
                    "    if pg is not None:\n" +
                    "        return spider_instance.searchContent(key, quick, pg)\n" +
                    "    else:\n" +
                    "        return spider_instance.searchContent(key, quick)\n" +
                    "\n" +
                    "def localProxy(spider_instance, params_json):\n" +
                    "    print(f'DEBUG: app.localProxy called with params_json={params_json}')\n" +
                    "    try:\n" +
                    "        # 将JSON字符串解析为Python字典\n" +
                    "        params_dict = json.loads(params_json) if params_json and params_json.strip() else {}\n" +
                    "        print(f'DEBUG: Parsed params_dict: {params_dict} (type: {type(params_dict)})')\n" +
                    "    except Exception as e:\n" +
                    "        print(f'DEBUG: JSON parse error in localProxy: {e}, using empty dict')\n" +
                    "        params_dict = {}\n" +
                    "    return spider_instance.localProxy(params_dict)\n" +
                    "\n" +
                    "def destroy(spider_instance):\n" +
                    "    print('DEBUG: app.destroy called')\n" +
                    "    if hasattr(spider_instance, 'destroy'):\n" +
                    "        return spider_instance.destroy()\n" +
                    "\n" +
                    "# 将方法绑定到app模块\n" +
                    "app_module.homeContent = homeContent\n" +
                    "app_module.homeVideoContent = homeVideoContent\n" +
                    "app_module.categoryContent = categoryContent\n" +
                    "app_module.detailContent = detailContent\n" +
                    "app_module.playerContent = playerContent\n" +
                    "app_module.searchContent = searchContent\n" +
                    "app_module.localProxy = localProxy\n" +
                    "app_module.destroy = destroy\n" +
                    "\n" +
                    "# 注册app模块\n" +
                    "sys.modules['app'] = app_module\n" +
                    "globals()['app'] = app_module\n" +
                    "print('DEBUG: App module created and registered successfully')\n", main.get("__dict__"));
                
                // 保存app模块对象
                appModule = python.getModule("app");
                // The exec placed the module in sys.modules under app, so getModule resolves it
                // from there rather than from a file. This is why it must follow the exec.
                Log.d("PythonSpiderCompatible", "App module created successfully");
                
                // 创建Spider实例
                loadSpider();
            } catch (Exception e) {
                // If the failure came before appModule was assigned, the field stays null and the
                // spider, once loaded, is called directly without the JSON adapters or the
                // category retries.
                Log.e("PythonSpiderCompatible", "Error creating app module, falling back to direct execution", e);
                // 如果创建模块失败，回退到直接调用
                loadSpider();
            }
            
        } catch (Exception e) {
            // Catches anything the inner blocks did not handle. The object is still built, and
            // whatever state was reached stays in place.
            Log.e("PythonSpiderCompatible", "Error initializing PythonSpiderCompatible", e);
        }
    }
    
    /**
     * Fetches the script and runs it in __main__. It then creates the spider and calls its init
     * with the extend value. Each failure is logged rather than thrown, so spiderInstance keeps
     * its previous value, which is null on first use.
     */
    public final void loadSpider() {
        
        // 下载Python代码
        String pythonCode = "";
        // pythonCode stays empty when the download throws, so the isEmpty check below covers both
        // a failed and an empty download.
        try {
            pythonCode = TextDownloader.download(apiUrl);
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Failed to download Python code", e);
        }
        
        if (!TextUtils.isEmpty(pythonCode)) {
            Log.d("PythonSpiderCompatible", "Executing Python code, length: " + pythonCode.length());
            try {
                // 获取main模块
                PyObject main = python.getModule("__main__");
                
                // 给Python环境注入一个简单的Spider基类
                PyObject builtins = python.getBuiltins();
                // The stub must be registered before the script runs, so that an import of
                // base.spider in the script resolves to BaseSpider through sys.modules.
                // BaseSpider's init ignores its argument, and fetch and post pass their keyword
                // arguments straight to requests. The stub imports requests at top level, so if
                // requests cannot be imported this exec raises and no spider is created. The
                // script itself is then executed in the same __main__ globals.
                builtins.callAttr("exec", 
                    "import sys\n" +
                    "import json\n" +
                    "import requests\n" +
                    "import hashlib\n" +
                    "import base64\n" +
                    "import types\n" +
                    "from base64 import b64encode, b64decode\n" +
                    "# 设置基础路径\n" +
                    "if '.' not in sys.path:\n" +
                    "    sys.path.insert(0, '.')\n" +
                    "\n" +
                    "# 创建必要的base模块\n" +
                    "base_module = types.ModuleType('base')\n" +
                    "base_module.spider = types.ModuleType('base.spider')\n" +
                    "\n" +
                    "# 创建极简的Spider基类\n" +
                    "class BaseSpider:\n" +
                    "    def __init__(self):\n" +
                    "        pass\n" +
                    "    def init(self, extend=''):\n" +
                    "        pass\n" +
                    "    def fetch(self, url, **kwargs):\n" +
                    "        import requests\n" +
                    "        return requests.get(url, **kwargs)\n" +
                    "    def post(self, url, **kwargs):\n" +
                    "        import requests\n" +
                    "        return requests.post(url, **kwargs)\n" +
                    "\n" +
                    "# 设置base模块\n" +
                    "base_module.spider.Spider = BaseSpider\n" +
                    "sys.modules['base'] = base_module\n" +
                    "sys.modules['base.spider'] = base_module.spider\n", main.get("__dict__"));
                
                // 直接执行Python代码
                builtins.callAttr("exec", pythonCode, main.get("__dict__"));
                Log.d("PythonSpiderCompatible", "Python code executed successfully");
                
                // 获取Spider类
                PyObject spiderClass = main.get("Spider");
                
                // Reads whatever the name Spider is bound to in __main__ after the script ran. If
                // the script defines its own Spider class, that class wins. If it only imports
                // Spider, the value is the stub BaseSpider. If the name is missing, the value is
                // null.
                if (spiderClass != null) {
                    Log.d("PythonSpiderCompatible", "Found Spider class");
                    // 创建实例
                    spiderInstance = spiderClass.call();
                    
                    if (spiderInstance != null) {
                        Log.d("PythonSpiderCompatible", "Spider instance created");
                        // 初始化
                        if (!TextUtils.isEmpty(extend)) {
                            // init always receives a string, with "" standing in for a null or
                            // empty extend. A script's init therefore never sees None.
                            spiderInstance.callAttr("init", extend);
                        } else {
                            spiderInstance.callAttr("init", "");
                        }
                        Log.d("PythonSpiderCompatible", "Spider initialized successfully");
                    }
                } else {
                    Log.e("PythonSpiderCompatible", "Spider class not found");
                }
                
            } catch (Exception e) {
                Log.e("PythonSpiderCompatible", "Error executing Python code", e);
            }
        } else {
            Log.e("PythonSpiderCompatible", "Python code is empty");
        }
    }
    
    /**
     * Does nothing, because all setup happens in the constructor.
     */
    @Override
    public final void init(Context context) {}
    
    @Override
    public final void init(Context context, String extend) {
        // Only stores the value. The Python spider was already initialized with the constructor's
        // ext, so this value reaches Python only if loadSpider runs again.
        this.extend = extend;
        init(context);
    }
    
    @Override
    public final String homeContent(boolean filter) {
        Log.d("PythonSpiderCompatible", "homeContent called - filter: " + filter);
        
        // The direct branch is taken when appModule is null but a spider exists. It calls the
        // script's method without the app adapter.
        if (appModule == null || spiderInstance == null) {
            if (spiderInstance != null) {
                try {
                    PyObject result = spiderInstance.callAttr("homeContent", filter);
                    // toString returns a Python str unchanged, and any other returned object
                    // becomes its str() text. A None return arrives as a Java null and is replaced
                    // by "{}".
                    String jsonResult = result != null ? result.toString() : "{}";
                    Log.d("PythonSpiderCompatible", "homeContent result length: " + jsonResult.length());
                    return jsonResult;
                } catch (Exception e) {
                    Log.e("PythonSpiderCompatible", "Error in homeContent fallback", e);
                }
            }
            return "{}";
        }
        
        try {
            PyObject result = appModule.callAttr("homeContent", spiderInstance, filter);
            String jsonResult = result != null ? result.toString() : "{}";
            Log.d("PythonSpiderCompatible", "homeContent result length: " + jsonResult.length());
            return jsonResult;
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Error in homeContent", e);
            return "{}";
        }
    }
    
    @Override
    public final String homeVideoContent() {
        // Same routing as homeContent, without logging the result.
        if (appModule == null || spiderInstance == null) {
            if (spiderInstance != null) {
                try {
                    PyObject result = spiderInstance.callAttr("homeVideoContent");
                    return result != null ? result.toString() : "{}";
                } catch (Exception e) {
                    Log.e("PythonSpiderCompatible", "Error in homeVideoContent fallback", e);
                }
            }
            return "{}";
        }
        
        try {
            PyObject result = appModule.callAttr("homeVideoContent", spiderInstance);
            return result != null ? result.toString() : "{}";
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Error in homeVideoContent", e);
            return "{}";
        }
    }
    
    @Override
    public final String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        // For example, extend {"area":"x"} becomes the string {"area":"x"}. The adapter parses
        // that into a dict before calling the spider, and may retry with default filters.
        Log.d("PythonSpiderCompatible", "categoryContent - tid: " + tid + ", pg: " + pg);
        
        if (appModule == null || spiderInstance == null) {
            if (spiderInstance != null) {
                try {
                    // The direct path parses the JSON into a Python dict here with json.loads and
                    // calls the spider once, with no default-category retries.
                    String extendJson = gson.toJson(extend);
                    Log.d("PythonSpiderCompatible", "Using JSON string for categoryContent - extend: " + extendJson);
                    PyObject result = spiderInstance.callAttr("categoryContent", tid, pg, filter, python.getModule("json").callAttr("loads", extendJson));
                    String jsonResult = result != null ? result.toString() : "{}";
                    Log.d("PythonSpiderCompatible", "categoryContent result length: " + jsonResult.length());
                    return jsonResult;
                } catch (Exception e) {
                    Log.e("PythonSpiderCompatible", "Error in categoryContent fallback", e);
                }
            }
            return "{}";
        }
        
        try {
            // 将extend转换成JSON字符串传递给app
            String extendJson = gson.toJson(extend);
            // The adapter receives the JSON text, not a dict, and does its own parsing, falling
            // back to an empty dict on bad input.
            PyObject result = appModule.callAttr("categoryContent", spiderInstance, tid, pg, filter, extendJson);
            String jsonResult = result != null ? result.toString() : "{}";
            Log.d("PythonSpiderCompatible", "categoryContent result length: " + jsonResult.length());
            return jsonResult;
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Error in categoryContent", e);
            return "{}";
        }
    }
    
    @Override
    public final String detailContent(List<String> ids) {
        Log.d("PythonSpiderCompatible", "detailContent called - ids: " + ids);
        
        if (appModule == null || spiderInstance == null) {
            if (spiderInstance != null) {
                try {
                    // For example, ids ["12","34"] become the text ["12","34"], and json.loads
                    // turns that into a Python list of two strings.
                    String idsJson = gson.toJson(ids);
                    Log.d("PythonSpiderCompatible", "Using JSON string for detailContent - ids: " + idsJson);
                    PyObject result = spiderInstance.callAttr("detailContent", python.getModule("json").callAttr("loads", idsJson));
                    String jsonResult = result != null ? result.toString() : "{}";
                    Log.d("PythonSpiderCompatible", "detailContent result length: " + jsonResult.length());
                    return jsonResult;
                } catch (Exception e) {
                    Log.e("PythonSpiderCompatible", "Error in detailContent fallback", e);
                }
            }
            return "{}";
        }
        
        try {
            // 将ids转换成JSON字符串传递给app
            String idsJson = gson.toJson(ids);
            // The adapter parses idsJson into a list, or [] when it is blank or invalid, and then
            // calls the spider's detailContent.
            PyObject result = appModule.callAttr("detailContent", spiderInstance, idsJson);
            String jsonResult = result != null ? result.toString() : "{}";
            Log.d("PythonSpiderCompatible", "detailContent result length: " + jsonResult.length());
            return jsonResult;
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Error in detailContent", e);
            return "{}";
        }
    }
    
    @Override
    public final String playerContent(String flag, String id, List<String> vipFlags) {
        // Whenever the spider gives nothing usable, this method returns a direct-play JSON with
        // parse 0, the id as url and a fixed User-Agent header. For id abc that is
        // {"parse":0,"url":"abc","header":{"User-Agent":"Mozilla/5.0"}}.
        Log.d("PythonSpiderCompatible", "playerContent - flag: " + flag + ", id: " + id);
        
        if (appModule == null || spiderInstance == null) {
            if (spiderInstance != null) {
                try {
                    String vipFlagsJson = gson.toJson(vipFlags);
                    Log.d("PythonSpiderCompatible", "Using JSON string for playerContent - vipFlags: " + vipFlagsJson);
                    PyObject result = spiderInstance.callAttr("playerContent", flag, id, python.getModule("json").callAttr("loads", vipFlagsJson));
                    // A null result maps to "" rather than "{}", so the emptiness check below
                    // catches it.
                    String jsonResult = result != null ? result.toString() : "";
                    Log.d("PythonSpiderCompatible", "playerContent result: " + jsonResult);
                    
                    // Empty text, "{}" after trimming, and the literal string None all count as no
                    // result.
                    if (jsonResult.isEmpty() || "{}".equals(jsonResult.trim()) || "None".equals(jsonResult)) {
                        return "{\"parse\":0,\"url\":\"" + id + "\",\"header\":{\"User-Agent\":\"Mozilla/5.0\"}}";
                    }
                    return jsonResult;
                } catch (Exception e) {
                    Log.e("PythonSpiderCompatible", "Error in playerContent fallback", e);
                }
            }
            // Also reached when no spider exists or the direct call threw, so playerContent never
            // returns an empty string.
            return "{\"parse\":0,\"url\":\"" + id + "\",\"header\":{\"User-Agent\":\"Mozilla/5.0\"}}";
        }
        
        try {
            // 将vipFlags转换成JSON字符串传递给app
            String vipFlagsJson = gson.toJson(vipFlags);
            // The adapter parses vipFlagsJson into a list, or [] on blank or invalid text, before
            // calling the spider.
            PyObject result = appModule.callAttr("playerContent", spiderInstance, flag, id, vipFlagsJson);
            String jsonResult = result != null ? result.toString() : "";
            Log.d("PythonSpiderCompatible", "playerContent result: " + jsonResult);
            
            // 如果返回空结果，使用简单格式
            if (jsonResult.isEmpty() || "{}".equals(jsonResult.trim()) || "None".equals(jsonResult)) {
                return "{\"parse\":0,\"url\":\"" + id + "\",\"header\":{\"User-Agent\":\"Mozilla/5.0\"}}";
            }
            return jsonResult;
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Error in playerContent", e);
            // A thrown error also yields the direct-play JSON instead of "{}".
            return "{\"parse\":0,\"url\":\"" + id + "\",\"header\":{\"User-Agent\":\"Mozilla/5.0\"}}";
        }
    }
    
    @Override
    public final String searchContent(String key, boolean quick) {
        // Two-argument search. Through the adapter, pg defaults to None, so the spider's
        // searchContent is called with only key and quick.
        Log.d("PythonSpiderCompatible", "searchContent - key: " + key);
        
        if (appModule == null || spiderInstance == null) {
            if (spiderInstance != null) {
                try {
                    PyObject result = spiderInstance.callAttr("searchContent", key, quick);
                    return result != null ? result.toString() : "{}";
                } catch (Exception e) {
                    Log.e("PythonSpiderCompatible", "Error in searchContent fallback", e);
                }
            }
            return "{}";
        }
        
        try {
            PyObject result = appModule.callAttr("searchContent", spiderInstance, key, quick);
            return result != null ? result.toString() : "{}";
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Error in searchContent", e);
            return "{}";
        }
    }
    
    @Override
    public final String searchContent(String key, boolean quick, String pg) {
        if (appModule == null || spiderInstance == null) {
            if (spiderInstance != null) {
                try {
                    PyObject result = spiderInstance.callAttr("searchContent", key, quick, pg);
                    return result != null ? result.toString() : "{}";
                } catch (Exception e) {
                    Log.e("PythonSpiderCompatible", "Error in searchContent with pg fallback", e);
                }
            }
            return "{}";
        }
        
        try {
            PyObject result = appModule.callAttr("searchContent", spiderInstance, key, quick, pg);
            return result != null ? result.toString() : "{}";
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Error in searchContent with pg", e);
            return "{}";
        }
    }
    
    @Override
    public final Object[] proxyLocal(Map<String, String> params) {
        // The Java method is proxyLocal, but the Python method called is localProxy. Its return
        // value goes through toJavaArray, and any failure yields an empty array.
        if (appModule == null || spiderInstance == null) {
            if (spiderInstance != null) {
                try {
                    // For example, params {"url":"x"} becomes a Python dict with one key after
                    // json.loads.
                    String paramsJson = gson.toJson(params);
                    Log.d("PythonSpiderCompatible", "Using JSON string for proxyLocal - params: " + paramsJson);
                    PyObject result = spiderInstance.callAttr("localProxy", python.getModule("json").callAttr("loads", paramsJson));
                    return toJavaArray(result);
                } catch (Exception e) {
                    Log.e("PythonSpiderCompatible", "Error in proxyLocal fallback", e);
                }
            }
            return new Object[0];
        }
        
        try {
            // 将params转换成JSON字符串传递给app
            String paramsJson = gson.toJson(params);
            PyObject result = appModule.callAttr("localProxy", spiderInstance, paramsJson);
            return toJavaArray(result);
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Error in proxyLocal", e);
            return new Object[0];
        }
    }
    
    @Override
    public final void destroy() {
        try {
            // The adapter calls the spider's destroy only when the spider has that attribute. The
            // direct branch calls it unconditionally, and if it raises, the error is logged here.
            if (appModule != null && spiderInstance != null) {
                appModule.callAttr("destroy", spiderInstance);
            } else if (spiderInstance != null) {
                spiderInstance.callAttr("destroy");
            }
        } catch (Exception e) {
            Log.w("PythonSpiderCompatible", "Error calling destroy", e);
        }
        // Both fields are cleared even if destroy threw, so later calls return defaults. python is
        // kept because the interpreter is shared.
        spiderInstance = null;
        appModule = null;
    }
    
    /**
     * Converts a Python sequence element by element with toJava(Object.class). For example, a
     * three-item Python list gives a three-element array. A null input yields an empty array, and
     * so does a value whose asList or element conversion throws.
     */
    public final Object[] toJavaArray(PyObject pyObj) {
        try {
            // asList is called twice, once for the check and once for the list that is used.
            if (pyObj != null && pyObj.asList() != null) {
                List<PyObject> list = pyObj.asList();
                Object[] result = new Object[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    // 将PyObject转换为Java对象
                    result[i] = list.get(i).toJava(Object.class);
                }
                return result;
            }
        } catch (Exception e) {
            Log.e("PythonSpiderCompatible", "Error converting PyObject to array", e);
        }
        return new Object[0];
    }
}
