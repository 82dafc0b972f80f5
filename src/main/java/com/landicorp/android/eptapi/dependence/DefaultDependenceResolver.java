/*
 * Holds, in one process-wide instance, the class and method dependency records read from XML, and
 * answers queries on them. loadDependenceXml parses class elements into ClassDependence objects
 * and appends them to one shared list. Each object carries module-to-version pairs and a list of
 * MethodDependence entries. Every query method then scans that list in load order. Lookups take
 * dotted class names and convert them to the slash form the records must be stored in, while
 * descriptDependence writes the list back out in a similar class/method/dependent text layout.
 */
package com.landicorp.android.eptapi.dependence;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DefaultDependenceResolver implements DependenceResolver {
	/**
	 * Created when the class loads and never reassigned, so getInstance hands every caller the
	 * same object and the same classDependences list.
	 */
	private static DependenceResolver sInstance = new DefaultDependenceResolver();
	/**
	 * Grows with each load and is never cleared here, so loading the same XML twice keeps
	 * duplicate records, and lookups return the first one.
	 */
	private List<ClassDependence> classDependences = new ArrayList<ClassDependence>();

	private DefaultDependenceResolver() {

	}

	public static DependenceResolver getInstance() {
		return sInstance;
	}

	/**
	 * 获取依赖关系详细描述
	 * 
	 * @return SDK内部关于类或方法的依赖版本描述
	 */
	@Override
	public String descriptDependence() {
		// Output mirrors the input layout: a class line, one tab-indented dependent line per
		// module, then each method with its dependents at two tabs. For a class "a/B" depending on
		// module "m" since "2" this yields <class name="a/B">, a tab plus <dependent module="m"
		// since="2"/>, then </class>. An empty list gives an empty string.
		StringBuffer sb = new StringBuffer();
		for (ClassDependence classDependence : classDependences) {
			sb.append("<class name=" + "\"" + classDependence.getName()
					+ "\"" + ">").append("\n");
			Map<String, String> classDependents = classDependence
					.getDependents();
			// Dependent lines appear in the key iteration order of the map that ClassDependence
			// returns.
			for (String module : classDependents.keySet()) {
				sb.append("\t").append("<dependent module=" + "\"" + module
						+ "\" ").append("since=" + "\""
						+ classDependents.get(module) + "\"/>").append("\n");
			}

			List<MethodDependence> methodDependences = classDependence
					.getMethodDependences();
			for (MethodDependence methodDependence : methodDependences) {
				sb.append("\t").append("<method name=" + "\""
						+ methodDependence.getName() + "\"" + ">").append("\n");
				Map<String, String> methodDependents = methodDependence
						.getDependents();
				for (String module : methodDependents.keySet()) {
					sb.append("\t\t").append("<dependent module=" + "\""
							+ module + "\" ").append("since=" + "\""
							+ methodDependents.get(module) + "\"/>").append(
							"\n");
				}
				sb.append("\t").append("</method>").append("\n");
			}

			sb.append("</class>").append("\n");
		}

		return sb.toString();
	}

	/**
	 * 从类路径中加载xml文件
	 * 
	 * @throws Exception
	 */
	@Override
	public void loadDependenceXml(String xmlPath) throws Exception {
		// A null path is ignored without error, and a path not found on the classpath gives a null
		// stream, which the stream overload also ignores, so neither case throws.
		if (xmlPath == null) {
			return;
		}
		InputStream ins = this.getClass().getClassLoader()
				.getResourceAsStream(xmlPath);
		try {
			loadDependenceXml(ins);
		} finally {
			// The stream is closed whether parsing succeeds or throws; the stream overload itself
			// leaves closing to its caller.
			if (ins != null) {
				ins.close();
			}
		}
	}

	/**
	 * 加载xml输入流
	 * 
	 * @throws Exception
	 */
	@Override
	public void loadDependenceXml(InputStream ins) throws Exception {
		if (ins == null) {
			return;
		}
		// 解析xml依赖文件到 class依赖
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 禁止解析外部实体
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// 解析器不支持时保持默认设置
		}
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.parse(ins);
		Element rootElement = doc.getDocumentElement();
		// getElementsByTagName matches class elements at any depth under the root, in document
		// order, so nested class elements would each become a separate record.
		NodeList classNodes = rootElement.getElementsByTagName("class");
		for (int i = 0; i < classNodes.getLength(); i++) {
			Node classNode = classNodes.item(i);
			// Each class and method element needs a name attribute, and each dependent element
			// needs module and since. If one is missing, getNamedItem returns null and the chain
			// throws part-way, after earlier classes were already appended.
			String className = classNode.getAttributes().getNamedItem("name")
					.getNodeValue();
			ClassDependence classDependence = new ClassDependence(className);
			// Child nodes include whitespace text nodes, whose names such as "#text" fail both
			// checks below, so only direct dependent and method children are read.
			NodeList sonClassNodes = classNode.getChildNodes();
			for (int j = 0; j < sonClassNodes.getLength(); j++) {
				Node sonClassNode = sonClassNodes.item(j);
				String childrenType = sonClassNode.getNodeName();
				if ("dependent".equals(childrenType)) {
					String dependentModuleName = sonClassNode.getAttributes()
							.getNamedItem("module").getNodeValue();
					String dependentVersion = sonClassNode.getAttributes()
							.getNamedItem("since").getNodeValue();
					classDependence.addDependent(dependentModuleName,
							dependentVersion);
				}
				if ("method".equals(childrenType)) {
					String methodName = sonClassNode.getAttributes()
							.getNamedItem("name").getNodeValue();
					// 解析xml依赖文件到 method依赖
					MethodDependence methodDependence = new MethodDependence(
							className, methodName);
					// The signature attribute is optional, and whether a method record has one
					// changes how getMethodDependence matches it.
					Node signatureNode = sonClassNode.getAttributes()
							.getNamedItem("signature");
					if (signatureNode != null) {
						methodDependence
								.setSignature(signatureNode.getNodeValue());
					}
					NodeList sonMethodNodes = sonClassNode.getChildNodes();
					for (int k = 0; k < sonMethodNodes.getLength(); k++) {
						Node sonMethodNode = sonMethodNodes.item(k);
						if ("dependent".equals(sonMethodNode.getNodeName())) {
							String mEpdName = sonMethodNode.getAttributes()
									.getNamedItem("module").getNodeValue();
							String mEpdSince = sonMethodNode.getAttributes()
									.getNamedItem("since").getNodeValue();
							// 设置依赖
							methodDependence.addDependent(mEpdName, mEpdSince);
						}
					}
					classDependence.getMethodDependences().add(methodDependence);
				}
			}
			// The class record is appended only after its dependents and methods have been filled
			// in.
			classDependences.add(classDependence);
		}
	}

	/**
	 * 获取对应的ClassDependence
	 * 
	 * @param className
	 *            类名称 必须为android平台类名格式 如：android.pinpad.Pinpad2
	 * @return ClassDependence 不存在返回null
	 */
	@Override
	public ClassDependence getClassDependence(String className) {
		// Records are compared against slash-separated names, so "android.pinpad.Pinpad2" is
		// looked up as "android/pinpad/Pinpad2", and class names written with dots in the XML
		// never match. A null className throws here.
		String internalClassName = className.replace('.', '/');
		for (ClassDependence classDependence : classDependences) {
			if (internalClassName.equals(classDependence.getName())) {
				return classDependence;
			}
		}
		return null;
	}

	/**
	 * 获取对应的MethodDependence
	 * 
	 * @param className
	 *            类名称 必须为android平台类名格式 如：android.pinpad.Pinpad2
	 * @param methodName
	 *            方法名称
	 * @return MethodDependence 不存在返回null
	 */
	@Override
	public MethodDependence getMethodDependence(String className,
			String methodName) {
		// A null signature means only records without a signature can match.
		return getMethodDependence(className, methodName, null);
	}

	/**
	 * 获取对应的MethodDependence
	 * 
	 * @param className
	 *            类名称 必须为android平台类名格式 如：android.pinpad.Pinpad2
	 * @param methodName
	 *            方法名称
	 * @param signature
	 *            适用于重载
	 * @return MethodDependence 不存在返回null
	 */
	@Override
	public MethodDependence getMethodDependence(String className,
			String methodName, String signature) {
		ClassDependence classDependence = getClassDependence(className);
		if (classDependence == null) {
			return null;
		}
		List<MethodDependence> methodDependences = classDependence
				.getMethodDependences();
		
		MethodDependence methodDependence = null;
		// Collects every method record of the class with this name, and the count decides between
		// the single-record rule and the overload rule below.
		List<MethodDependence> mdpList = new ArrayList<MethodDependence>();
		for (final MethodDependence dependence : methodDependences) {
			if (methodName.equals(dependence.getName())) {
				mdpList.add(dependence);
			}
		}

		int size = mdpList.size();
		if (size < 1) {
			return null;
		} else if (size == 1) {  //非重载方法
			methodDependence = mdpList.get(0);
			// With one candidate, a signed record must equal the given signature exactly, so a
			// null signature rejects it. An unsigned record matches any signature.
			if (methodDependence.hasSignature()) {  //有 signature 时必须一致
				if (methodDependence.getSignature().equals(signature)) {
					return methodDependence;
				} else {
					return null;
				}
			} else {
				return methodDependence;
			}
		} else if (size > 1) {  //重载方法
			// Among overloads, an exact signature match wins at once; otherwise the last unsigned
			// record seen is kept. For example, with records foo unsigned, foo "(I)V" and foo
			// "(J)V", asking for "(J)V" returns the third, while "(Z)V" or null returns the first.
			// If all were signed and none matched, the result is null.
			for (MethodDependence mdpTemp : mdpList) {
				if (!mdpTemp.hasSignature()) {  //无 signature 的重载方法作为备选，继续查找
					methodDependence = mdpTemp;
				} else if (mdpTemp.getSignature().equals(signature)) {  //如果找到了，就直接返回该mdp，不再需要备选
					methodDependence = mdpTemp;
					break;
				}
			}
			return methodDependence;
		}
		return null;
	}

	/**
	 * 获取所有的Dependence
	 * 
	 * @return List<Dependence>
	 */
	@Override
	public List<Dependence> getAllDependences() {
		// Class records come first, followed by each class's method records in class order.
		List<Dependence> allDependences = new ArrayList<Dependence>();
		allDependences.addAll(classDependences);
		for (ClassDependence classDependence : classDependences) {
			allDependences.addAll(classDependence.getMethodDependences());
		}
		return allDependences;
	}

	/**
	 * 获取所有的依赖模块名称
	 * 
	 * @return Set<String>
	 */
	@Override
	public Set<String> getAllModuleNames() {
		// The TreeSet drops duplicates across classes and methods and returns the names sorted.
		Set<String> moduleNames = new TreeSet<String>();
		for (ClassDependence classDependence : classDependences) {
			Map<String, String> classDependents = classDependence
					.getDependents();
			addModuleName(moduleNames, classDependents);
			List<MethodDependence> methodDependences = classDependence
					.getMethodDependences();
			for (MethodDependence methodDependence : methodDependences) {
				Map<String, String> methodDependents = methodDependence
						.getDependents();
				addModuleName(moduleNames, methodDependents);
			}
		}
		return moduleNames;
	}

	private void addModuleName(Set<String> moduleNames,
			Map<String, String> dependents) {
		for (String moduleName : dependents.keySet()) {
			// Null and empty module names are skipped so they never appear in the result.
			if(moduleName!=null&&!"".equals(moduleName))
				moduleNames.add(moduleName);
		}
	}

}
