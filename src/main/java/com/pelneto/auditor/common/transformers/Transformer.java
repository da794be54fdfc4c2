/*
 * Contract that maps a list of argument strings to a list of result strings.
 */
package com.pelneto.auditor.common.transformers;

import java.util.List;

public interface Transformer {

	List<String> transform(List<String> args);
}
